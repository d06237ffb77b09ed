/*
 * When run, reports a shown interstitial by calling onInterstitialShown on the forwarder's
 * listener.
 */
package com.welrenex;

public class InterstitialShownNotifier implements Runnable {

    public final InterstitialEventForwarder owner;

    public InterstitialShownNotifier(final InterstitialEventForwarder owner) {
	this.owner = owner;
    }

    @Override
    public void run() {
	owner.listener.onInterstitialShown();

    }
}
