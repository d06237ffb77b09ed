/*
 * Runnable that reports a banner interaction to an AdMob custom-event banner listener as an open
 * followed by leaving the application.
 */
package com.welrenex;

import android.util.Log;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.welrenex.ads.mediation.adapter.BannerEventsListener;

public class AdmobImpressionNotifier implements Runnable {

	public final CustomEventBannerListener admobListener;
	public final BannerEventsListener bannerListener;

	public AdmobImpressionNotifier(final BannerEventsListener bannerListener, final CustomEventBannerListener admobListener) {
		super();
		this.bannerListener = bannerListener;
		this.admobListener = admobListener;
	}

	@Override
	public void run() {
		// Exceptions from either listener call are logged and dropped; if onAdOpened throws,
		// onAdLeftApplication is not called.
		try {
			if (admobListener != null) {
				BannerEventsListener.logger.info("admob adapter impression banner");
				admobListener.onAdOpened();
				admobListener.onAdLeftApplication();
			}
		} catch (Throwable t) {
			Log.e("ERROR:", "failed", t);
		}
	}
}
