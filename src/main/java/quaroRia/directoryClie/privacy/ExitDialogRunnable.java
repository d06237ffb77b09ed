/*
 * Builds and shows a non-cancelable exit confirmation dialog on the given activity. The dialog
 * carries the app's icon and label, and its wording comes from ConfigStore lookups. The negative
 * button goes to CancelDialogListener and the positive one to ExitDialogOkListener; both hold this
 * runnable to reach its activity. After showing, the dialog is resized to the screen and
 * PrivacySettingsActivity.exitDialogListener is told it appeared.
 */
package quaroRia.directoryClie.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;

class ExitDialogRunnable implements Runnable {
    final PrivacyDialogHelper helper;
    final Activity activity;

    ExitDialogRunnable(PrivacyDialogHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void run() {
        PackageManager pm = activity.getPackageManager();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(pm.getApplicationIcon(activity.getApplicationInfo()));
        builder.setTitle(pm.getApplicationLabel(activity.getApplicationInfo()));
        builder.setMessage(ConfigStore.lookupString("custom_dialog_title", activity));
        // Back presses and outside taps cannot close it, so one of the two buttons must be chosen.
        builder.setCancelable(false);
        String strClean = ConfigStore.lookupString("custom_dialog_button2", activity);

        builder.setNegativeButton(strClean, new CancelDialogListener(this));
        String strRun = ConfigStore.lookupString("custom_dialog_button1", activity);


        builder.setPositiveButton(strRun, new ExitDialogOkListener(this));
        AlertDialog dialog = builder.create();
        // A finishing activity gets no dialog; only a log line is written.
        if (!activity.isFinishing()) {
            AdLog.d("PrivacySettingsActivity", "Activity is Finishing :" + activity.isFinishing());
            try {
                dialog.show();
                WindowManager windowManager = (WindowManager) activity.getSystemService("window");
                DisplayMetrics dm = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(dm);
                // The width is set after show() and applied with setAttributes: 90% of screen
                // width in portrait, 50% otherwise. For example, a 1080 px wide portrait screen
                // gives 972 px, and a 2340 px wide landscape screen gives 1170 px.
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                if (dm.heightPixels > dm.widthPixels) {
                    layoutParams.width = (int)((double)dm.widthPixels * 0.9D);
                } else {
                    layoutParams.width = (int)((double)dm.widthPixels * 0.5D);
                }

                AdLog.d("测试", "dm.widthPixels" + dm.widthPixels + " layoutParams.width" + layoutParams.width);
                dialog.getWindow().setAttributes(layoutParams);
            } catch (Exception e) {
                AdLog.d("PrivacySettingsActivity", "exit dialog exception:" + e.toString());
                e.printStackTrace();
            }

            PrivacySettingsActivity.exitDialogListener.showDialog();
        } else {
            AdLog.d("PrivacySettingsActivity", "Activity is Finishing :" + activity.isFinishing());
        }

    }
}
