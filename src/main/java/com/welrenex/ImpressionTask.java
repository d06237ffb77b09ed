/*
 * Runnable that signals an ad impression to the interstitial presenter's events listener, and does
 * nothing when no listener is set.
 */
package com.welrenex;

public class ImpressionTask implements Runnable {

    public final AdViewAttacher2 attacher;

    public ImpressionTask(AdViewAttacher2 adViewAttacher2) {
        attacher = adViewAttacher2;
    }

    @Override
    public void run() {
        if (InterstitialAdPresenter.getEventsListener(attacher.owner) != null)
            InterstitialAdPresenter
                    .getEventsListener(attacher.owner).adImpression();
    }

}
