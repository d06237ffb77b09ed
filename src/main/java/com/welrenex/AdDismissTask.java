/*
 * Runnable that reports a dismissal to the listener NativeAdController returns for the owner's ad.
 */
package com.welrenex;

public class AdDismissTask implements Runnable {

	public final PropertyUpdateListener owner;
	
	public AdDismissTask(PropertyUpdateListener owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		NativeAdController.getListener(owner.ad).adDismissed();
	}

}
