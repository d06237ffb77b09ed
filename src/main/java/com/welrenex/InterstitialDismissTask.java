/*
 * Runnable that reports an interstitial dismissal by calling onInterstitialDismissed on the owning
 * forwarder's listener.
 */
package com.welrenex;

public class InterstitialDismissTask implements Runnable {
    private final InterstitialEventForwarder owner;

    public InterstitialDismissTask(InterstitialEventForwarder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onInterstitialDismissed();
    }
}
