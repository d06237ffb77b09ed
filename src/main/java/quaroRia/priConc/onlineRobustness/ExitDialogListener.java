/*
 * ExitDialogCallback that asCommunication.showPrivacySetting hands to PrivacySettingsActivity.
 * Each of the three dialog outcomes is sent twice under the same "App_" name: once as a custom
 * event through asCommunication.optionPro with an empty second argument, and once through
 * contAtomicSu.reportEvent.
 */
package quaroRia.priConc.onlineRobustness;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ExitDialogCallback;

final class ExitDialogListener implements ExitDialogCallback {
    @Override
    public void showDialog() {
        asCommunication.optionPro("App_showDialog", "");
        contAtomicSu.reportEvent("App_showDialog");
    }

    @Override
    public void confirmExit() {
        asCommunication.optionPro("App_confirmExit", "");
        contAtomicSu.reportEvent("App_confirmExit");
    }

    @Override
    public void cancelExit() {
        asCommunication.optionPro("App_cancelExit", "");
        contAtomicSu.reportEvent("App_cancelExit");
    }
}
