package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

import android.app.Activity;

/**
 * Applies the current timer state at once; after resetTimer that cancels the pending tick.
 */
final class TimerUpdateRunnable implements Runnable {
    final Activity activity;

    TimerUpdateRunnable(Activity activity) {
        this.activity = activity;
    }

    public void run() {
        new TimerRunnable(this.activity, false, 0L).run();
    }
}
