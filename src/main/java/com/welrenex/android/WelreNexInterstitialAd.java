package com.welrenex.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welrenex.AdConfig2;
import com.welrenex.AdEventRegistry;
import com.welrenex.AdViewCallbacks;
import com.welrenex.InterstitialAdPresenter;
import com.welrenex.Logger;
import com.welrenex.LoggerFactory;
import com.welrenex.SubstitutionUtil;
import com.welrenex.ThreadPools;
import com.welrenex.ValueHolder;
import com.welrenex.WeakAdEventsListener;
import com.welrenex.activities.InterstitialActivity;
import com.welrenex.engine.AdEngineImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * An interstitial: loadAd() loads an ad for the placement; onAttached(activity) shows the loaded
 * ad full screen in InterstitialActivity. The listener hears load, impression, click, video start
 * and completion, and dismissal.
 */
public class WelreNexInterstitialAd {
	public static final Logger logger = LoggerFactory.getLogger(WelreNexInterstitialAd.class);

	public final AdConfig2 config;
	public final AdEventsListener listener;
	public final InterstitialAdPresenter presenter;

	public WelreNexInterstitialAd(Context context, String placementId, AdEventsListener listener, Map<String, String> metaData, GDPR gdpr, GDPRConsent consent) {
		config = new AdConfig2(context.getApplicationContext(), ThreadPools.getInstance().getLargePool());
		AdEngineImpl.getInstance(config);
		if (context instanceof Activity) {
			attach((Activity) context);
		}
		ValueHolder<AdViewCallbacks> source = new ValueHolder<AdViewCallbacks>();
		this.listener = new WeakAdEventsListener(listener, source);
		presenter = new InterstitialAdPresenter(config, context.getApplicationContext(),
				SubstitutionUtil.substituteId(SubstitutionUtil.AdType.INTERSTITIAL, placementId), this.listener,
				metaData == null ? new HashMap<String, String>() : metaData, gdpr, consent, ThreadPools.getInstance().getLargePool());
		source.push(presenter);
	}

	public WelreNexInterstitialAd(Context context, String placementId, AdEventsListener listener) {
		this(context, placementId, listener, null, GDPR.DOES_NOT_APPLY, GDPRConsent.CONSENTED);
	}

	/** The activities of the app tell the engine they run (it then fetches and logs). */
	public static void attach(Activity activity) {
		AdEngineImpl.newAttach(activity);
	}

	public static void detach() {
		AdEngineImpl.detach();
	}

	public void loadAd() {
		AdEngineImpl.getInstance(config).loadAd(presenter);
	}

	public boolean isAdLoaded() {
		return AdEngineImpl.getInstance(config).isAdLoaded(presenter);
	}

	/** Shows the loaded ad over the activity; nothing when no ad is loaded. */
	public void onAttached(Activity activity) {
		if (!isAdLoaded()) {
			logger.info("no interstitial loaded");
			return;
		}
		int adKey = AdEventRegistry.register(presenter, listener);
		Intent intent = new Intent(activity, InterstitialActivity.class);
		intent.putExtra("LOADED_AD", adKey);
		activity.startActivity(intent);
	}

	public void cancel() {
		AdEngineImpl.getInstance(config).cancel(presenter);
	}
}
