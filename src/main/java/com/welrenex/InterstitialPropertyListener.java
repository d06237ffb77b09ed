package com.welrenex;

import java.util.concurrent.Executor;

/**
 * Turns the shown ad's session properties into the postitial's events: a dismiss, a click, a video
 * start and a video end, each told on the small pool.
 */
public class InterstitialPropertyListener implements ValueChangeListener {

	public final OverlayAdPresenter presenter;
	public final BannerAdController interstitial;

	public InterstitialPropertyListener(OverlayAdPresenter presenter, BannerAdController interstitial) {
		this.presenter = presenter;
		this.interstitial = interstitial;
	}

	@Override
	public void onValueChanged(String key, String newValue, String oldValue) {
		OverlayAdPresenter.getLogger().info("updated property " + key + " " + newValue);
		Executor executor = ThreadPools.getInstance().getSmallPool();
		if ("ON_DISMISSED".equals(key) && "true".equals(newValue)) {
			executor.execute(new DismissTask(this));
		} else if ("AD_CLICKED".equals(key) && "true".equals(newValue)) {
			executor.execute(new ClickNotifier(this));
		} else if ("VIDEO_STARTED".equals(key) && "true".equals(newValue)) {
			executor.execute(new VideoStartedTask(this));
		} else if ("VIDEO_DONE".equals(key) && "true".equals(newValue)) {
			executor.execute(new VideoCompletedTask(this));
		}
	}
}
