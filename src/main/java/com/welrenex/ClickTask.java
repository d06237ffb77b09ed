package com.welrenex;

import com.welrenex.activities.InterstitialActivity;

/**
 * Tells the interstitial's listener that the ad was clicked, and its activity, which then may show
 * its close button (SHOW_CLOSE_BUTTON after_click).
 */
public class ClickTask implements Runnable {

	public final InterstitialPropertyListener2 host;

	public ClickTask(InterstitialPropertyListener2 host) {
		this.host = host;
	}

	@Override
	public void run() {
		InterstitialAdPresenter.getEventsListener(host.activity).adClicked();
		InterstitialActivity activity = InterstitialAdPresenter.getActivity(host.activity);
		if (activity != null) {
			activity.onAdClicked();
		}
	}
}
