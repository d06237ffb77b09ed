/*
 * Runnable that passes an ad-loaded event to the listener's callback, and does nothing when no
 * callback is set.
 */
package com.welrenex;

public class AdLoadedNotifier3 implements Runnable {

	public final BannerAdListener2 owner;

	public AdLoadedNotifier3(BannerAdListener2 host) {
		owner = host;
	}

	@Override
	public void run() {
		if (owner.callback != null) {
			owner.callback.adLoaded();
		}

	}

}
