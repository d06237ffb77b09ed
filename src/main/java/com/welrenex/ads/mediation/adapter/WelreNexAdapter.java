package com.welrenex.ads.mediation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventNative;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.welrenex.AdapterEventsForwarder;
import com.welrenex.AdapterEventsListener;
import com.welrenex.Logger;
import com.welrenex.LoggerFactory;
import com.welrenex.MediationBannerEventsListener2;
import com.welrenex.WelreNexAdapterListener;
import com.welrenex.android.AdEventsListener;
import com.welrenex.android.WelreNexBannerView;
import com.welrenex.android.WelreNexInterstitialAd;
import com.welrenex.android.nativeads.InflatedWelreNexNativeViewBinder;
import com.welrenex.android.nativeads.WelreNexNativeAd;

import java.util.HashMap;

/**
 * The AdMob adapter (AdMob creates it by class name): banner, interstitial, rewarded-video and native requests load
 * through the SDK, and the SDK's events reach AdMob's listeners through the forwarders.
 */
public class WelreNexAdapter implements MediationBannerAdapter, CustomEventBanner, MediationInterstitialAdapter,
		CustomEventInterstitial, MediationRewardedVideoAdAdapter, MediationNativeAdapter, CustomEventNative {
	public static final Logger logger = LoggerFactory.getLogger(WelreNexAdapter.class);

	public MediationInterstitialListener currentInterstitialMediationListener;
	public CustomEventInterstitialListener currentCustomEventInterstitialListener;
	public MediationRewardedVideoAdListener currentRewardedMediationListener;
	public CustomEventNativeListener currentNativeListener;
	public MediationNativeListener currentNativeMediationListener;
	public WelreNexNativeAd currentNativeAd;
	public WelreNexBannerView currentBanner;
	public WelreNexInterstitialAd currentInterstitial;
	public WelreNexInterstitialAd currentRewarded;
	public Context context;
	/** The SDK holds its listener weakly: the adapter keeps the forwarder of its request alive. */
	public AdEventsListener events;

	@Override
	public void requestBannerAd(Context context, MediationBannerListener listener, String placementId) {
		currentBanner = new WelreNexBannerView(context, placementId, events = new MediationBannerEventsListener2(this, listener));
		currentBanner.showIfLoaded();
		currentBanner.loadAd();
	}

	@Override
	public void requestBannerAd(Context context, CustomEventBannerListener listener, String placementId) {
		BannerEventsListener banner = new BannerEventsListener(listener, null);
		events = banner;
		currentBanner = new WelreNexBannerView(context, placementId, banner);
		banner.currentBanner = currentBanner;
		currentBanner.showIfLoaded();
		currentBanner.loadAd();
	}

	@Override
	public View getBannerView() {
		return currentBanner;
	}

	@Override
	public void requestInterstitialAd(Context context, MediationInterstitialListener listener, String placementId) {
		currentInterstitialMediationListener = listener;
		loadInterstitial(context, placementId);
	}

	@Override
	public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String placementId) {
		currentCustomEventInterstitialListener = listener;
		loadInterstitial(context, placementId);
	}

	void loadInterstitial(Context context, String placementId) {
		this.context = context;
		currentInterstitial = new WelreNexInterstitialAd(context, placementId, events = new AdapterEventsListener(this));
		currentInterstitial.loadAd();
	}

	@Override
	public void showInterstitial() {
		currentInterstitial.onAttached((Activity) context);
	}

	@Override
	public void loadAd(Context context, MediationRewardedVideoAdListener listener, String placementId) {
		this.context = context;
		currentRewardedMediationListener = listener;
		currentRewarded = new WelreNexInterstitialAd(context, placementId, events = new AdapterEventsForwarder(this));
		currentRewarded.loadAd();
	}

	@Override
	public void showVideo() {
		currentRewarded.onAttached((Activity) context);
	}

	@Override
	public void requestNativeAd(Context context, MediationNativeListener listener, String placementId) {
		currentNativeMediationListener = listener;
		loadNative(context, placementId);
	}

	@Override
	public void requestNativeAd(Context context, CustomEventNativeListener listener, String placementId) {
		currentNativeListener = listener;
		loadNative(context, placementId);
	}

	/** AdMob draws the native ad from its assets; the SDK's binder gets an empty layout. */
	void loadNative(Context context, String placementId) {
		currentNativeAd = new WelreNexNativeAd((Activity) context, placementId, events = new WelreNexAdapterListener(this),
				new HashMap<String, String>(), new InflatedWelreNexNativeViewBinder(new FrameLayout(context), 0, 0, 0, 0, 0, 0));
		currentNativeAd.loadAd();
	}
}
