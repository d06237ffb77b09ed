/*
 * Runnable that logs and then tells the banner controller's adapter listener that a placement of
 * type AdPlacementType.INTERSTITIAL was dismissed.
 */
package com.welrenex;

public class DismissNotifier implements Runnable {

	public final InterstitialAdPresenter owner;
	public final BannerAdController ad;
	
	public DismissNotifier(InterstitialAdPresenter owner, BannerAdController ad){
		this.owner = owner;
		this.ad = ad;
	}

	@Override
	public void run() {
		InterstitialAdPresenter.getLogger().info("calling onDismissed");
		ad.getAdapter().getListener().onDismissed(AdPlacementType.INTERSTITIAL);
	}

}
