package com.welrenex;

public class AdDismissTask implements Runnable {

	public final AdPresenterHolder owner;
	
	public AdDismissTask(AdPresenterHolder owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		NativeAdController.getListener(owner.ad).adDismissed();
	}

}
