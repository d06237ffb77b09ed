/*
 * Forwards an impression to the banner listener's callback and does nothing when that callback is
 * null.
 */
package com.welrenex;

public class AdImpressionRunnable2 implements Runnable {
	
	public final BannerAdListener2 ad;
	
	public AdImpressionRunnable2(BannerAdListener2 ad) {
		this.ad = ad;
	}

	@Override
	public void run() {
		final WeakAdEventsListener callback = this.ad.callback;
        if (callback != null)
        {
            callback.adImpression();
        }
	}

}
