/*
 * Runnable whose run is empty, so posting it has no effect beyond holding its forwarder.
 */
package com.welrenex;

public class NoOpTask2 implements Runnable {
    public final InterstitialEventForwarder owner;

    public NoOpTask2(InterstitialEventForwarder holder) {
        owner = holder;
    }

    @Override
    public void run() {
    }
}
