/*
 * When run, makes sure the shared DialogHelper dialog exists, logs the label, then sets it as the
 * positive button with a PositiveClickListener that holds this runnable.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

import quaroRia.directoryClie.util.log.AdLog;

final class PositiveButtonRunnable implements Runnable {
    final String text;

    PositiveButtonRunnable(String text) {
        this.text = text;
    }

    public void run() {
        DialogHelper.ensureDialog();
        AdLog.debug(DialogHelper.class.getName(), "setPositiveButton: " + this.text);
        DialogHelper.sNativeDialog.setPositiveButton(this.text, new PositiveClickListener(this));
    }
}
