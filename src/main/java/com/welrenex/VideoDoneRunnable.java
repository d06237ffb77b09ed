package com.welrenex;

/**
 * Tells the native ad's listener that the ad's video played to its end (the ad's session said so).
 */
public class VideoDoneRunnable implements Runnable {

	public final PropertyUpdateListener ad;

	public VideoDoneRunnable(PropertyUpdateListener ad) {
		this.ad = ad;
	}

	@Override
	public void run() {
		NativeAdController.getListener(ad.ad).videoCompleted(false);
	}
}
