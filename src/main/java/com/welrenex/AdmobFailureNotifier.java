/*
 * Runnable that tells an AdMob custom-event banner listener the banner failed to load, passing
 * error code 0, and logs the attempt.
 */
package com.welrenex;

import android.util.Log;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.welrenex.ads.mediation.adapter.BannerEventsListener;

public class AdmobFailureNotifier implements Runnable {

	public final CustomEventBannerListener admobListener;
	public final BannerEventsListener bannerListener;

	public AdmobFailureNotifier(final BannerEventsListener bannerListener, final CustomEventBannerListener admobListener) {
		super();
		this.bannerListener = bannerListener;
		this.admobListener = admobListener;
	}

	@Override
	public void run() {
		// Any Throwable from the listener is logged and swallowed, so it never escapes into the
		// thread running this task.
		try {
			if (admobListener != null) {
				BannerEventsListener.logger.info("admob adapter failed banner");
				admobListener.onAdFailedToLoad(0);
			}
		} catch (Throwable t) {
			Log.e("ERROR:", "failed", t);
		}
	}
}
