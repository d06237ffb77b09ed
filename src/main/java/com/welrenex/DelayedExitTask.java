/*
 * Blocking runnable that sleeps eight seconds, then clears AdRegistry's pending task and
 * unregisters key 1848; an interrupt skips both steps.
 */
package com.welrenex;

public final class DelayedExitTask implements Runnable {
    @Override
    public void run() {
        try {
            Thread.sleep(8000);
            AdRegistry.setPendingTask(null);
            AdRegistry.unregister(1848);
        } catch (InterruptedException ignored) {
        }
    }
}
