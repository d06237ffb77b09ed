/*
 * Runnable that tells the task's banner listener the banner failed with MoPub's network-no-fill
 * error.
 */
package com.welrenex;

import com.mopub.mobileads.MoPubErrorCode;

public class NoFillNotifier implements Runnable {

	public final AdTask banner;
	
	public NoFillNotifier(AdTask funnel) {
		
		this.banner = funnel;
		
	}
	
	@Override
	public void run() {
		
		banner.bannerListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
		
	}

	
}
