package quaroRia.directoryClie.privacy;

import android.app.Activity;

/**
 * Shows the exit confirmation over an activity, on its UI thread.
 */
class PrivacyDialogHelper {
    void showExitDialog(Activity activity) {
        activity.runOnUiThread(new ExitDialogRunnable(this, activity));
    }
}
