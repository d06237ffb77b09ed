/*
 * Callback contract for policy loading, agreement, decline and disagree-click events.
 */
package quaroRia.directoryClie.privacy;

public interface BridgeCallback {
    void onPolicyLoaded();

    void onAgree();

    void onDecline();

    void onDisagreeClicked();
}
