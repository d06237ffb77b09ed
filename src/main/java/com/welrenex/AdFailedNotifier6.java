/*
 * Runnable that reports a load failure to the listener of a NativeAdController, and skips the call
 * when that listener is null.
 */
package com.welrenex;

public class AdFailedNotifier6 implements Runnable {

	public final NativeAdController listener;

	public AdFailedNotifier6(final NativeAdController listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (NativeAdController.getListener(listener) != null) {
			NativeAdController.getListener(listener).adFailedToLoad();
		}
	}

}
