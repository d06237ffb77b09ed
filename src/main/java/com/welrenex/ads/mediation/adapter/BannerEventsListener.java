/*
 * Relays a banner's ad events to an AdMob custom-event banner listener. Each event method posts a
 * task to a main-looper SafeHandler, and the task carries this object and the listener held at the
 * moment of the call. disconnect sends a final dismiss and then drops both references.
 */
package com.welrenex.ads.mediation.adapter;

import android.os.Looper;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.welrenex.AdMobBannerLoadedNotifier;
import com.welrenex.AdmobFailureNotifier;
import com.welrenex.AdmobImpressionNotifier;
import com.welrenex.BannerClickTask;
import com.welrenex.BannerDismissRunner;
import com.welrenex.Logger;
import com.welrenex.LoggerFactory;
import com.welrenex.SafeHandler;
import com.welrenex.android.AdEventsListener;
import com.welrenex.android.WelreNexBannerView;

public class BannerEventsListener implements AdEventsListener {
	
	
	public static final Logger logger = LoggerFactory.getLogger(BannerEventsListener.class);
	
	
	public BannerEventsListener(
			CustomEventBannerListener nAdmbListener,
			WelreNexBannerView nAdObj) {
		currentListener = nAdmbListener;
		currentBanner = nAdObj;
	}

	public CustomEventBannerListener currentListener;
	
	public WelreNexBannerView currentBanner;

	@Override
	public void adClicked() {
		// The listener is read from the field now, when the task is built, so the task keeps it
		// even if disconnect clears the field before the task runs.
		final CustomEventBannerListener listener = currentListener;
		new SafeHandler(Looper.getMainLooper()).post(new BannerClickTask(BannerEventsListener.this, listener)); 
		
	}

	@Override
	public void adDismissed() {
		final CustomEventBannerListener listener = currentListener;	
		new SafeHandler(Looper.getMainLooper()).post(new BannerDismissRunner(BannerEventsListener.this, listener));
	}

	@Override
	public void adFailedToLoad() {
		final CustomEventBannerListener listener = currentListener;		
		new SafeHandler(Looper.getMainLooper()).post(new AdmobFailureNotifier(BannerEventsListener.this, listener));
	
	}

	@Override
	public void adImpression() {
		final CustomEventBannerListener listener = currentListener;		
		new SafeHandler(Looper.getMainLooper()).post(new AdmobImpressionNotifier(BannerEventsListener.this, listener));
	}

	@Override
	public void adLoaded() {
		final CustomEventBannerListener listener  = currentListener;
		new SafeHandler(Looper.getMainLooper()).post(new AdMobBannerLoadedNotifier(BannerEventsListener.this, listener));
		
	}

	/**
	 * Video events are not forwarded; the banner listener receives only click, dismiss, failure,
	 * impression and load tasks.
	 */
	@Override
	public void videoCompleted(final boolean skipped) {		
	}

	@Override
	public void videoStarted() {
		
	}
	
	public void disconnect() {
		// The dismiss is posted before the fields are cleared, so it still carries the current
		// listener. A second disconnect would post a dismiss with a null listener.
		adDismissed();
		currentListener = null;
		currentBanner = null;
	}

}
