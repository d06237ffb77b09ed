/*
 * Rebuilds the timer schedule from contAtomicSu's shared static state and posts a
 * TimerTickRunnable after clockTime milliseconds. It cancels any pending runnable and appends
 * startTime plus a zero interval to timeList once. It then copies the list into a long array while
 * summing totalTime, and replaces the pending runnable on the shared handler. Nothing is posted
 * while timeList is null.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

import android.app.Activity;
import android.os.Handler;

final class TimerRunnable implements Runnable {
    final Activity activity;
    final boolean repeat;
    final long clockTime;

    TimerRunnable(final Activity activity, final  boolean repeat, final long clockTime) {
        this.activity = activity;
        this.repeat = repeat;
        this.clockTime = clockTime;
    }

    public void run() {
        if (contAtomicSu.pendingRunnable != null) {
            contAtomicSu.handler.removeCallbacks(contAtomicSu.pendingRunnable);
        }

        if (contAtomicSu.timeList != null) {
            // timeListAppended stops later runs from appending startTime and the zero entry again;
            // resetTimer clears it.
            if (!contAtomicSu.timeListAppended) {
                contAtomicSu.timeList.add(Long.valueOf(contAtomicSu.startTime));
                contAtomicSu.timeList.add(Long.valueOf(0));  // 有最后一个时间的间距
                contAtomicSu.timeListAppended = true;
            }

            long[] times = new long[contAtomicSu.timeList.size()];
            contAtomicSu.totalTime = (long)0;
            for (int i = 0 ; i < contAtomicSu.timeList.size() ; i++ ) {
                times[i] = (Long)contAtomicSu.timeList.get(i);
                contAtomicSu.totalTime += (Long)contAtomicSu.timeList.get(i);
            }
            // Subtracts the first skipCount intervals; with skipCount 0 or -1 the loop body never
            // runs.
            for (int i = 0 ; i < contAtomicSu.skipCount ; i++ ) { // 跳过前n个间隔
                contAtomicSu.totalTime -= times[i];
            }

            if (contAtomicSu.handler == null) {
                contAtomicSu.handler = new Handler();
            }
            if (contAtomicSu.pendingRunnable != null) {
                contAtomicSu.handler.removeCallbacks(contAtomicSu.pendingRunnable);
            }
            contAtomicSu.pendingRunnable = new TimerTickRunnable(this, times);
            contAtomicSu.handler.postDelayed(contAtomicSu.pendingRunnable, this.clockTime);
        }
    }
}
