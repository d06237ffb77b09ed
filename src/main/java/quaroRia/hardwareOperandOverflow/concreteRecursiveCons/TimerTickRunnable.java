package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

/**
 * A timer tick: tells the game's C++ side ("OnTimer") and, for a repeating timer, comes again
 * after the whole period (totalTime).
 */
final class TimerTickRunnable implements Runnable {
    final TimerRunnable timer;
    final long[] times;

    TimerTickRunnable(TimerRunnable timer, long[] times) {
        this.timer = timer;
        this.times = times;
    }

    public void run() {
        contAtomicSu.reportEvent("OnTimer");
        if (this.timer.repeat && contAtomicSu.totalTime > 0) {
            contAtomicSu.handler.postDelayed(this, contAtomicSu.totalTime);
        }
    }
}
