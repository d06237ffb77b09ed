package com.welrenex;

import android.util.Log;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.welrenex.ads.mediation.adapter.BannerEventsListener;

/**
 * Reports a custom-event banner click to AdMob. A null listener does nothing.
 */
public class BannerClickTask implements Runnable {
	public final BannerEventsListener bannerListener;
	public final CustomEventBannerListener admobListener;

	public BannerClickTask(BannerEventsListener bannerListener, CustomEventBannerListener admobListener) {
		this.bannerListener = bannerListener;
		this.admobListener = admobListener;
	}

	@Override
	public void run() {
		try {
			if (admobListener != null) {
				BannerEventsListener.logger.info("admob adapter clicked banner");
				admobListener.onAdClicked();
			}
		} catch (Throwable t) {
			Log.e("ERROR:", "failed", t);
		}
	}
}
