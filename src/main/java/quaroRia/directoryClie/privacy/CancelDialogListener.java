package quaroRia.directoryClie.privacy;

import android.content.DialogInterface;

/**
 * The exit dialog's other button: closes the dialog and reports the cancelled exit.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
    final ExitDialogRunnable runnable;

    CancelDialogListener(ExitDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PrivacySettingsActivity.exitDialogListener.cancelExit();
    }
}
