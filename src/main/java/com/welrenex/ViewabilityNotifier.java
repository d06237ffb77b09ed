package com.welrenex;

public class ViewabilityNotifier implements Runnable {

	public final BannerAdListener2 owner;
	public final BannerAdController ad; 
	
	public ViewabilityNotifier(BannerAdListener2 owner, BannerAdController ad) {
		this.owner = owner;
		this.ad = ad;
	}
	
	@Override
	public void run() {
		// The owner's ad session is read at run time and passed with the shown ad's impression.
		ad.getAdapter().getListener().onImpression(owner.getAdSession());
	}

}
