/*
 * Runnable that sends a native ad's impression beacons. It reads the impression URLs from a
 * snapshot of the banner controller's session and runs them through the TimeStampEngine's
 * replaceAll. It then hands them to BeaconSender with a ConnectivityChecker for the ad's context
 * and the engine's user agent.
 */
package com.welrenex;

import com.welrenex.android.nativeads.WelreNexNativeAd;

public class ImpressionTracker implements Runnable {

	public final WelreNexNativeAd welrenexNativeAd;
	public final BannerAdController bannerAdListener;
	public final TimeStampEngine trackerBuilder;
	
	public ImpressionTracker(WelreNexNativeAd welrenexNativeAd, BannerAdController bannerAdListener,
			TimeStampEngine trackerBuilder) {
		this.welrenexNativeAd = welrenexNativeAd;
		this.bannerAdListener = bannerAdListener;
		this.trackerBuilder = trackerBuilder;
	
	}

	@Override
	public void run() {
		// impressions were already sent on load when this property is set
		if (! "true".equalsIgnoreCase(bannerAdListener.getSession().get(
				"IMPRESSIONS_ON_LOAD"))) {
			TrackingUrls tu = new TrackingUrls(bannerAdListener.getSession().snapshot());
			BeaconSender
					.send(new ConnectivityChecker(WelreNexNativeAd.getContext(welrenexNativeAd)),
							trackerBuilder.replaceAll(tu.getImpressionUrls()),
							WelreNexNativeAd.getEngineContext(welrenexNativeAd).getUserAgent());
		}
	}

}
