package quaroRia.directoryClie.privacy;

import android.content.DialogInterface;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;

class ExitDialogOkListener implements DialogInterface.OnClickListener {
    final ExitDialogRunnable runnable;

    ExitDialogOkListener(ExitDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed, the confirm event is reported and the exit listener told before
        // ConfigStore.exitApp is called, so both happen first.
        dialog.dismiss();
        PrivacySettingsActivity.exitDialogListener.confirmExit();
        PrivacySettingsActivity.appExitListener.onExit(runnable.activity);
        ConfigStore.exitApp();
    }
}
