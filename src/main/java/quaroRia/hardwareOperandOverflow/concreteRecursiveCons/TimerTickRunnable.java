package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

/**
 * A timer tick: tells the game's C++ side and, for a repeating timer, comes again after the whole
 * period (totalTime). The tree names no event for it: "OnTimer" is this project's choice.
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
