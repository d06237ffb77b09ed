package com.welrenex;

import android.os.Looper;

import com.welrenex.ads.mediation.adapter.WelreNexAdapter;
import com.welrenex.android.AdEventsListener;

/**
 * Forwards interstitial events to the mediation adapter's interstitial listeners, each posted to the main looper.
 */
public class AdapterEventsListener implements AdEventsListener {
	public final WelreNexAdapter adapter;

	public AdapterEventsListener(WelreNexAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void adLoaded() {
		new SafeHandler(Looper.getMainLooper()).post(new InterstitialLoadedNotifier(this));
	}

	@Override
	public void adFailedToLoad() {
		new SafeHandler(Looper.getMainLooper()).post(new InterstitialFailureNotifier(this));
	}

	@Override
	public void adImpression() {
		new SafeHandler(Looper.getMainLooper()).post(new InterstitialOpenNotifier(this));
	}

	@Override
	public void adDismissed() {
		new SafeHandler(Looper.getMainLooper()).post(new InterstitialCloseTask(this));
	}

	@Override
	public void adClicked() {
	}

	@Override
	public void videoStarted() {
	}

	@Override
	public void videoCompleted(boolean skipped) {
	}
}
