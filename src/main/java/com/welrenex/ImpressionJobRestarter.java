/*
 * Waits two minutes on its own thread, then marks the owner's PostitialConfigQueue as not running.
 */
package com.welrenex;

public class ImpressionJobRestarter implements Runnable {
    public final FlushingQueue flushingQueue;

    public ImpressionJobRestarter(FlushingQueue flushingQueue) {
        this.flushingQueue = flushingQueue;
    }

    @Override
    public void run() {
        try {
            // 120000 ms is two minutes, and the wait blocks whichever thread runs this; an
            // interrupt only logs a warning, and the reset below still happens.
            Thread.sleep(120000L);
        } catch (InterruptedException e) {
            PostitialConfigQueue.getLog().warnError("<LogImpressionRunnerFactory><1>, ERROR:", e);
        }

        PostitialConfigQueue.getLog().debug("Restarting impression job pool.");
        PostitialConfigQueue.getQueue(flushingQueue.owner).setRunning(false);
    }
}
