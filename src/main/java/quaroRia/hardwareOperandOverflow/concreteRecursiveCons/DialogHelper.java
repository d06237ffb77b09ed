package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The game's native dialog. The C++ side builds it through these statics, which run on the UI
 * thread in call order, and hears a click on its button with the callback id it set.
 */
public class DialogHelper {
    static AlertDialog.Builder sNativeDialog;
    static int callbackHandler;

    /**
     * Starts a new dialog unless one is being built.
     */
    static void ensureDialog() {
        if (sNativeDialog == null) {
            sNativeDialog = new AlertDialog.Builder(contAtomicSu.getActivity());
        }
    }

    public static void setCallbackHandler(int handlerId) {
        runOnUiThread(new HandlerIdSetter(handlerId));
    }

    public static void setPositiveButton(String text) {
        runOnUiThread(new PositiveButtonRunnable(text));
    }

    /**
     * Shows the dialog built so far; the next call builds a new one.
     */
    public static void showDialog(final String title, final String message) {
        runOnUiThread(() -> {
            ensureDialog();
            sNativeDialog.setTitle(title).setMessage(message).show();
            sNativeDialog = null;
        });
    }

    private static void runOnUiThread(Runnable runnable) {
        Activity activity = contAtomicSu.getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }
}
