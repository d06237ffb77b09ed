package com.welrenex;

/**
 * Tells the banner's listener that its ad was dismissed (the ad's session said so).
 */
public class BannerDismissedTask implements Runnable {

	public final BannerEventHandler owner;

	public BannerDismissedTask(BannerEventHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		final WeakAdEventsListener callback = owner.banner.callback;
		if (callback != null) {
			callback.adDismissed();
		}
	}
}
