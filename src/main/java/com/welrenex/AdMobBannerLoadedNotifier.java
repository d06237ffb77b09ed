/*
 * Runnable that passes the adapter's current banner to the Google Mobile Ads custom-event
 * listener's onAdLoaded, and skips the call when no listener was given.
 */
package com.welrenex;

import android.util.Log;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.welrenex.ads.mediation.adapter.BannerEventsListener;

public class AdMobBannerLoadedNotifier implements Runnable {
	public final BannerEventsListener eventsListener;
	public final CustomEventBannerListener adMobListener;

	public AdMobBannerLoadedNotifier(
			BannerEventsListener eventsListener,
			CustomEventBannerListener adMobListener) {
		this.eventsListener = eventsListener;
		this.adMobListener = adMobListener;
	}

	@Override
	public void run() {
		// Any throwable from the listener is logged with android.util.Log and swallowed, so a
		// failure in the mediation callback never leaves run.
		try {
			if (adMobListener != null) {
				BannerEventsListener.logger.info("admob adapter loaded banner");
				adMobListener.onAdLoaded(eventsListener.currentBanner);
			}
		} catch (Throwable e) {
			Log.e("ERROR:", "failed", e);
		}
	}
}
