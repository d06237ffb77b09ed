package com.welrenex;

public class AdLoadedNotifier4 implements Runnable {
	public final NativeAdController notifier;
	public AdLoadedNotifier4(NativeAdController notifier) {
		this.notifier = notifier;
	}
	@Override
	public void run() {
		// A null listener is skipped.
		if (NativeAdController.getListener(notifier)!=null) {
			NativeAdController.getListener(notifier).adLoaded();
		}
	}
}
