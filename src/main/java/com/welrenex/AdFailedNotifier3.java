/*
 * Runnable that tells the owning interstitial presenter's events listener the ad failed to load,
 * and does nothing when no listener is set.
 */
package com.welrenex;

public class AdFailedNotifier3 implements Runnable {
    private final InterstitialAdPresenter owner;

    public AdFailedNotifier3(InterstitialAdPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (InterstitialAdPresenter.getEventsListener(owner) != null) {
            InterstitialAdPresenter.getEventsListener(owner).adFailedToLoad();
        }
    }
}
