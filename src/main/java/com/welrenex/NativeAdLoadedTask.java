/*
 * Runnable that reports adLoaded to the listener held by its source's threadedListener.
 */
package com.welrenex;

public class NativeAdLoadedTask implements Runnable {
	public final NativeAdRefreshRunnable source;

	public NativeAdLoadedTask(NativeAdRefreshRunnable sourceOrg) {
		source = sourceOrg;
	}

	@Override
	public void run() {
		source.threadedListener.listener.adLoaded();
	}
}
