package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welrenex.InterstitialEventForwarder;
import com.welrenex.Logger;
import com.welrenex.LoggerFactory;
import com.welrenex.android.WelreNexInterstitialAd;

import java.util.Map;

/**
 * The SDK's MoPub custom-event interstitial: MoPub creates it by class name with the placement id in its server
 * extras ("pid"); the SDK's events reach MoPub through InterstitialEventForwarder.
 */
public class IQzoneIMDInterstitial extends CustomEventInterstitial {
	static final Logger logger = LoggerFactory.getLogger(IQzoneIMDInterstitial.class);
	static final Handler handler = new Handler(Looper.getMainLooper());

	public WelreNexInterstitialAd ad;
	public InterstitialEventForwarder forwarder;
	public Activity activity;

	public static Logger a() {
		return logger;
	}

	public static Handler b() {
		return handler;
	}

	public static void a(IQzoneIMDInterstitial interstitial, WelreNexInterstitialAd ad) {
		interstitial.ad = ad;
	}

	@Override
	protected void loadInterstitial(Context context, CustomEventInterstitialListener listener, Map<String, String> serverExtras) {
		String pid = serverExtras.get("pid");
		if (pid == null || !(context instanceof Activity)) {
			listener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
			return;
		}
		activity = (Activity) context;
		forwarder = new InterstitialEventForwarder(this, listener);
		ad = new WelreNexInterstitialAd(context, pid, forwarder);
		ad.loadAd();
	}

	@Override
	protected void showInterstitial() {
		if (ad != null) {
			ad.onAttached(activity);
		}
	}
}
