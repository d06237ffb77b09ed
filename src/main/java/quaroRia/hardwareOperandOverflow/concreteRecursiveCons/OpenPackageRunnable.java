package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

import android.app.Activity;
import android.content.Intent;

/**
 * Launches the installed app whose package name is url; does nothing when none is installed.
 */
final class OpenPackageRunnable implements Runnable {
    final String url;

    OpenPackageRunnable(String url) {
        this.url = url;
    }

    public void run() {
        Activity activity = contAtomicSu.getActivity();
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(this.url);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
