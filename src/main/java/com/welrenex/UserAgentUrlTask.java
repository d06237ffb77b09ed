/*
 * Runnable that sends the ad's impression URLs, after the viewability tracker's replaceAll, with
 * the USER_AGENT parameter as the third BeaconSender argument.
 */
package com.welrenex;

public class UserAgentUrlTask implements Runnable {
	public final WebAdView ad;

	public UserAgentUrlTask(final WebAdView ad) {
		super();
		this.ad = ad;
	}

	@Override
	public void run() {
		BeaconSender.send(
				new ConnectivityChecker(WebAdView.getContext(ad)),
				WebAdView.getViewabilityTracker(ad).replaceAll(WebAdView.getSettings(ad).getImpressionUrls()),
				(String) ad.getParams().get("USER_AGENT"));
	}
}
