/*
 * When run, reports a loaded interstitial by calling onInterstitialLoaded on the forwarder's
 * listener.
 */
package com.welrenex;

public class InterstitialLoadedNotifier2 implements Runnable {

    public final InterstitialEventForwarder owner;

    public InterstitialLoadedNotifier2(final InterstitialEventForwarder owner) {
	this.owner = owner;
    }

    @Override
    public void run() {
	owner.listener.onInterstitialLoaded();

    }

}
