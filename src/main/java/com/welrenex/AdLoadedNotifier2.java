/*
 * Runnable that tells the owning interstitial presenter's events listener the ad loaded, and does
 * nothing when no listener is set.
 */
package com.welrenex;

public class AdLoadedNotifier2 implements Runnable {
    private final InterstitialAdPresenter owner;

    public AdLoadedNotifier2(InterstitialAdPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (InterstitialAdPresenter.getEventsListener(owner) != null) {
            InterstitialAdPresenter.getEventsListener(owner).adLoaded();
        }
    }
}
