/*
 * Runnable that sends the MRAID ad's impression URLs, first passed through the MRAID bridge's
 * replaceAll, via BeaconSender, with the ad's USER_AGENT parameter and a connectivity checker on
 * its context.
 */
package com.welrenex;

public class UserAgentLoader implements Runnable {

	public final MraidAd host;

	public UserAgentLoader(MraidAd mraidAd) {
		host = mraidAd;
	}

	@Override
	public void run() {
		BeaconSender.send(new ConnectivityChecker(MraidAd.getContext(host)), MraidAd.getMraidBridge(host).replaceAll(MraidAd.getTrackingUrls(host).getImpressionUrls()), host.getSafeParams().get("USER_AGENT"));
		
	}

}
