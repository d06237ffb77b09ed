/*
 * Turns each ad event callback into its own Runnable task and posts it to a SafeHandler on the
 * main looper, so the work runs on the main thread rather than on the thread that reported the
 * event. Every task receives this forwarder and reaches the mediation adapter through its adapter
 * field. A new handler is made for each event.
 */
package com.welrenex;

import android.os.Looper;

import com.welrenex.ads.mediation.adapter.WelreNexAdapter;
import com.welrenex.android.AdEventsListener;

public class AdapterEventsForwarder implements AdEventsListener {

	public final WelreNexAdapter adapter;

	public AdapterEventsForwarder(WelreNexAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void adClicked() {
		new SafeHandler(Looper.getMainLooper()).post(new AdClickedTask(this));

	}
	
	@Override
	public void adDismissed() {
		// Only dismissal is delayed, by 100 ms; every other event is posted at once.
		new SafeHandler(Looper.getMainLooper()).postDelayed(
				new AdClosedNotifier3(this), 100);
	}




	@Override
	public void adFailedToLoad() {
		new SafeHandler(Looper.getMainLooper())
				.post(new RewardedFailRunnable(this));
	}

	@Override
	public void adImpression() {
		new SafeHandler(Looper.getMainLooper()).post(new RewardedOpenedRunnable(
				this));
	}

	@Override
	public void adLoaded() {
		new SafeHandler(Looper.getMainLooper()).post(new RewardedLoadedTask(
				this));

	}

	@Override
	public void videoCompleted(boolean succeded) {
		new SafeHandler(Looper.getMainLooper()).post(new RewardedNotifier(this,
				succeded));
	}

	@Override
	public void videoStarted() {
		new SafeHandler(Looper.getMainLooper())
				.post(new VideoStartNotifier(this));
	}

}
