package com.welrenex.android;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.welrenex.AdAttachTask;
import com.welrenex.InterstitialAdEventsListener;
import com.welrenex.SafeHandler;

import java.util.Map;

/**
 * Keeps one interstitial loaded for a placement: loadAd() loads one when none is held, showAd()
 * shows the held one over an activity (on the main thread) and lets the next loadAd() load a new
 * one. A failed load drops the held ad.
 */
public class WelreNexInterstitialAdManager {

	public final Context context;
	public final String placementId;
	public final AdEventsListener listener;
	public final Map<String, String> metaData;
	public WelreNexInterstitialAd ad;

	public WelreNexInterstitialAdManager(Context context, String placementId, AdEventsListener listener, Map<String, String> metaData) {
		this.context = context;
		this.placementId = placementId;
		this.listener = listener;
		this.metaData = metaData;
	}

	public void loadAd() {
		WelreNexInterstitialAd toLoad;
		synchronized (this) {
			if (ad != null) {
				return;
			}
			ad = new WelreNexInterstitialAd(context, placementId, new InterstitialAdEventsListener(this), metaData, GDPR.DOES_NOT_APPLY, GDPRConsent.CONSENTED);
			toLoad = ad;
		}
		toLoad.loadAd();
	}

	public boolean showAd(Activity activity) {
		WelreNexInterstitialAd toShow;
		synchronized (this) {
			if (ad == null || !ad.isAdLoaded()) {
				return false;
			}
			toShow = ad;
			ad = null;
		}
		new SafeHandler(Looper.getMainLooper()).post(new AdAttachTask(this, toShow, activity));
		return true;
	}

	public static AdEventsListener getListener(WelreNexInterstitialAdManager m) {
		return m.listener;
	}

	public static WelreNexInterstitialAd getAd(WelreNexInterstitialAdManager m) {
		return m.ad;
	}

	public static WelreNexInterstitialAd setAd(WelreNexInterstitialAdManager m, WelreNexInterstitialAd ad) {
		m.ad = ad;
		return ad;
	}
}
