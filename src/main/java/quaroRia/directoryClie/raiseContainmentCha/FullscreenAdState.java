package quaroRia.directoryClie.raiseContainmentCha;

/**
 * The fullscreen (interstitial) ads' state.
 */
public class FullscreenAdState {
    static String logTag = "quaroRia.directoryClie.raiseContainmentCha.FullscreenAd";
    static boolean alreadyInit;
    static boolean optimizeVideoInterval;

    static void setAlreadyInit(boolean init) {
        alreadyInit = init;
    }
}
