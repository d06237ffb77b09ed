/*
 * Runnable that, when run, tells the owning banner listener's callback that the ad failed to load.
 */
package com.welrenex;

public class AdLoadFailedNotifier implements Runnable {
	public final BannerAdListener2 owner;

	public AdLoadFailedNotifier(BannerAdListener2 ownerBannerAdListener2) {
		this.owner=ownerBannerAdListener2;
	}

	@Override
	public void run() {
		owner.callback.adFailedToLoad();
	}

}
