package com.welrenex;

/**
 * Tells the outgoing ad's renderer listener that the ad is dismissed (a refresh replaced it), on
 * whatever thread runs it. The listener is read at run time, so it must be set by then.
 */
public class ListenerNotifier implements Runnable {

	public final BannerAdListener2 owner;
	public final BannerAdController ad;
	
	public ListenerNotifier(BannerAdListener2 owner, BannerAdController ad) {
		this.owner = owner;
		this.ad = ad;
	}
	
	@Override
	public void run() {
		ad.getListener().onStart();
	}

}
