/*
 * Runnable that, when run, shows a banner ad by passing the view, callback, ad unit id and params
 * held in its BannerAdListener2 to WelreNexBannerView.showAd.
 */
package com.welrenex;

import com.welrenex.android.WelreNexBannerView;

public class BannerShowTask implements Runnable {

	public final BannerAdListener2 bannerParams;
	
	public BannerShowTask(BannerAdListener2 bannerParams) {
		this.bannerParams = bannerParams;
	}
	
	@Override
	public void run() {
		WelreNexBannerView.showAd(bannerParams.bannerView, bannerParams.callback, bannerParams.adUnitId, bannerParams.params);
	}
}
