/*
 * When run, reports videoCompleted with false to the events listener of the owning
 * InterstitialAdPresenter.
 */
package com.welrenex;

public class InterstitialCompletedRunnable implements Runnable {
    public final InterstitialAdPresenter owner;

    public InterstitialCompletedRunnable(InterstitialAdPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InterstitialAdPresenter.getEventsListener(owner).videoCompleted(false);
    }
}
