package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

import android.app.Activity;
import android.os.Process;

/**
 * Finishes the game activity and ends the process.
 */
final class ExitRunnable implements Runnable {
    final Activity activity;

    ExitRunnable(Activity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.finish();
        Process.killProcess(Process.myPid());
    }
}
