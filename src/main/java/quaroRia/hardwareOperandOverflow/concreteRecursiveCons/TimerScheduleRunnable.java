package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

import android.app.Activity;

/**
 * Starts the timer clock now, with the first tick after delay ms.
 */
final class TimerScheduleRunnable implements Runnable {
    final Activity activity;
    final long delay;

    TimerScheduleRunnable(Activity activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    public void run() {
        contAtomicSu.startClock = System.currentTimeMillis();
        new TimerRunnable(this.activity, false, this.delay).run();
    }
}
