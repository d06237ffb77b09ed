/*
 * Runnable that forwards an ad-failed-to-load event to the native ad controller's listener, and
 * does nothing if no listener is set when it runs.
 */
package com.welrenex;

public class AdLoadFailureNotifier implements Runnable {
	public final NativeAdController owner;

	public AdLoadFailureNotifier(NativeAdController nativeAdController) {
		this.owner=nativeAdController;
	}

	@Override
	public void run() {
		if (NativeAdController.getListener(this.owner) == null)
			return;
		NativeAdController.getListener(owner).adFailedToLoad();
	}
}
