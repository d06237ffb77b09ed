package com.welrenex;

import android.widget.RelativeLayout;

/**
 * URL video, when the ad is shown: marks the impression time, sends the impressions (unless they
 * went on load) and keeps the close button hidden as the video wants.
 */
public class MainThreadLayoutRunnable implements Runnable {

	public final AdLoaderActivity activity;
	public final RelativeLayout layout;
	public final AdData adData;

	public MainThreadLayoutRunnable(AdLoaderActivity activity, RelativeLayout layout, AdData adData) {
		this.activity = activity;
		this.layout = layout;
		this.adData = adData;
	}

	@Override
	public void run() {
		AdLoaderActivity.markImpressionTimeFor(activity);
		AdLoaderActivity.fireImpressionsOnLoadFor(activity);
		VideoCloseHelper.scheduleCloseButtonHide(AdLoaderActivity.getLayout(activity), adData, activity.getSafeParams());
	}
}
