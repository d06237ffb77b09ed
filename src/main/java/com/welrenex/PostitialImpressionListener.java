/*
 * Impression listener that first lets the wrapped listener handle the impression. It then moves
 * the postitial's current controller into renderedAd and clears it on the postitial, so the ad
 * being shown is held here and no longer by the postitial.
 */
package com.welrenex;

import com.welrenex.android.AdEventsListener;
import com.welrenex.android.postitial.WelreNexPostitial;

public class PostitialImpressionListener extends WelreNexPostitial.WeakListenerWrapper {
    public PostitialAd renderedAd;
    public final WelreNexPostitial postitial;

    public PostitialImpressionListener(WelreNexPostitial postitial, AdEventsListener listener, Mapper callback) {
        super(listener, callback);
        this.postitial = postitial;
    }

    @Override
    public void adImpression() {
        WelreNexPostitial.getLogger().info("postitial adImpression");
        super.adImpression();
        this.renderedAd = WelreNexPostitial.getController(this.postitial);
        WelreNexPostitial.getLogger().info("postitial rendering " + this.renderedAd);
        WelreNexPostitial.setController(this.postitial, null);
    }
}
