/*
 * If the presenter has an events listener, reports adFailedToLoad and then adDismissed to it, in
 * that order. Without a listener, nothing happens.
 */
package com.welrenex;

public class InterstitialFailRunnable implements Runnable {
    public final InterstitialAdPresenter owner;

    public InterstitialFailRunnable(InterstitialAdPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (InterstitialAdPresenter.getEventsListener(owner) != null) {
            InterstitialAdPresenter.getEventsListener(owner).adFailedToLoad();
            InterstitialAdPresenter.getEventsListener(owner).adDismissed();
        }
    }
}
