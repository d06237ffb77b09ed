package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

import android.app.Activity;

/**
 * Re-applies the timer with the skip count setBackEnabled has just set.
 */
final class BackEnabledRunnable implements Runnable {
    final Activity activity;
    final boolean enabled;

    BackEnabledRunnable(Activity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    public void run() {
        new TimerRunnable(this.activity, this.enabled, 0L).run();
    }
}
