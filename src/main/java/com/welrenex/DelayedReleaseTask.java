/*
 * Blocks the running thread for ten seconds, then takes the AdEventRegistry request stored under
 * its key.
 */
package com.welrenex;

public final class DelayedReleaseTask implements Runnable {

    public final int key;

    public void run() {
        try {
            Thread.sleep(10000);
            AdEventRegistry.takeRequest(key);
        } catch (InterruptedException e) {
        }
    }

    public DelayedReleaseTask(int key) {
        super();
        this.key = key;
    }

}
