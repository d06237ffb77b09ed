package com.welrenex;

/**
 * Tells the native ad's listener that the ad's video started (the ad's session said so).
 */
public class VideoStartedRunnable2 implements Runnable {

	public final PropertyUpdateListener ad;

	public VideoStartedRunnable2(PropertyUpdateListener ad) {
		this.ad = ad;
	}

	@Override
	public void run() {
		NativeAdController.getListener(ad.ad).videoStarted();
	}
}
