package com.welrenex;

import android.content.Intent;
import android.net.Uri;

import com.welrenex.android.nativeads.WelreNexNativeAd;

/**
 * A click on a native ad the app shows itself (createAssets): fires the ad's click trackers, tells
 * the listener, then opens the ad's deep link, or else its click URL in the browser.
 */
public class OpenLinkTask implements Runnable {

	public final WelreNexNativeAd owner;
	public final String url;
	public final BannerAdController ad;
	public final TimeStampEngine urlBuilder;

	public OpenLinkTask(WelreNexNativeAd owner, String url, BannerAdController ad, TimeStampEngine urlBuilder) {
		this.owner = owner;
		this.url = url;
		this.ad = ad;
		this.urlBuilder = urlBuilder;
	}

	@Override
	public void run() {
		TrackingUrls urls = new TrackingUrls(ad.getSession().snapshot());
		BeaconSender.send(new ConnectivityChecker(WelreNexNativeAd.getContext(owner)), urlBuilder.replaceAll(urls.getClickUrls()),
				WelreNexNativeAd.getEngineContext(owner).getUserAgent());
		if (owner.eventsListener != null) {
			owner.eventsListener.adClicked();
		}
		DeepLinkHandler deepLink = new DeepLinkHandler(WelreNexNativeAd.getContext(owner), ad.getSession().snapshot(), urlBuilder,
				new ClickCoordinatesEngine(ad.getSession().snapshot()), urls);
		if (deepLink.handleDeepLink(null)) {
			return;
		}
		String target = deepLink.getClickUrl() != null ? deepLink.getClickUrl() : url;
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target == null ? "http://www.google.com" : target));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			WelreNexNativeAd.getContext(owner).startActivity(intent);
		} catch (Exception e) {
			WelreNexNativeAd.logger.warnError("ERROR", e);
		}
	}
}
