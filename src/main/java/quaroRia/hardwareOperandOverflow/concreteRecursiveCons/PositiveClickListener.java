package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

import android.content.DialogInterface;

/**
 * Tells the game's C++ side that the dialog's button was clicked, with the callback id as value.
 */
final class PositiveClickListener implements DialogInterface.OnClickListener {
    final PositiveButtonRunnable button;

    PositiveClickListener(PositiveButtonRunnable button) {
        this.button = button;
    }

    public void onClick(DialogInterface dialog, int which) {
        contAtomicSu.reportEvent("OnNativeDialogClick", String.valueOf(DialogHelper.callbackHandler));
    }
}
