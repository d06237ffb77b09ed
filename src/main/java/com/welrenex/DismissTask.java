/*
 * Runnable that reports adDismissed to the events listener of the overlay presenter held by the
 * given interstitial listener.
 */
package com.welrenex;

public class DismissTask implements Runnable {
    public final InterstitialPropertyListener source;

    public DismissTask(InterstitialPropertyListener listener) {
        this.source = listener;
    }

    @Override
    public void run() {
        OverlayAdPresenter.getEventsListener(source.presenter).adDismissed();
    }
}
