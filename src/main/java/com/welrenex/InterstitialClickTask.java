/*
 * Runnable that reports an interstitial click by calling onInterstitialClicked on the owning
 * forwarder's listener.
 */
package com.welrenex;

public class InterstitialClickTask implements Runnable {
    private final InterstitialEventForwarder owner;

    public InterstitialClickTask(InterstitialEventForwarder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onInterstitialClicked();
    }
}
