package com.welrenex;

/**
 * Tells the native ad's listener that the ad was clicked (the ad's session said so).
 */
public class ClickTrackingRunnable implements Runnable {

	public final PropertyUpdateListener ad;

	public ClickTrackingRunnable(PropertyUpdateListener ad) {
		this.ad = ad;
	}

	@Override
	public void run() {
		NativeAdController.getListener(ad.ad).adClicked();
	}
}
