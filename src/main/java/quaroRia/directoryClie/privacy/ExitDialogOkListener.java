package quaroRia.directoryClie.privacy;

import android.content.DialogInterface;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.EventReporter;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;
import quaroRia.priConc.onlineRobustness.EventTracker;

class ExitDialogOkListener implements DialogInterface.OnClickListener {
    final ExitDialogRunnable runnable;

    ExitDialogOkListener(ExitDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed and the confirm event is recorded on both trackers before
        // ConfigStore.exitApp is called, so the event is sent first.
        dialog.dismiss();
        EventTracker.trackEvent("App_confirmExit", "");
        EventReporter.reportEvent("App_confirmExit");
        ConfigStore.exitApp();
    }
}
