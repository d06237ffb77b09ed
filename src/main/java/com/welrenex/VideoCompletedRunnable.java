/*
 * Runnable that reports video completion, with true, to the listener held by the native ad
 * controller reached through the given property listener.
 */
package com.welrenex;

public class VideoCompletedRunnable implements Runnable {

	public final PropertyUpdateListener ad;
	
	public VideoCompletedRunnable(PropertyUpdateListener ad) {
		this.ad = ad;
	}

	@Override
	public void run() {
		NativeAdController.getListener(ad.ad).videoCompleted(true);
	}

}
