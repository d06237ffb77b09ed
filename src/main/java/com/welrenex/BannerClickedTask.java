package com.welrenex;

/**
 * Tells the banner's listener that its ad was clicked (the ad's session said so).
 */
public class BannerClickedTask implements Runnable {

	public final BannerEventHandler owner;

	public BannerClickedTask(BannerEventHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		final WeakAdEventsListener callback = owner.banner.callback;
		if (callback != null) {
			callback.adClicked();
		}
	}
}
