package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

import java.util.ArrayList;

/**
 * Mode 0 appends an interval (ms) to the timer's list; any other mode sets its start time.
 */
final class TimerValuesRunnable implements Runnable {
    final int value;
    final int mode;

    TimerValuesRunnable(int value, int mode) {
        this.value = value;
        this.mode = mode;
    }

    public void run() {
        if (contAtomicSu.timeList == null) {
            contAtomicSu.timeList = new ArrayList();
        }
        if (this.mode == 0) {
            contAtomicSu.timeList.add(Long.valueOf(this.value));
        } else {
            contAtomicSu.startTime = this.value;
        }
    }
}
