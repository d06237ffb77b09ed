/*
 * Sends impression beacons. It takes the request params' impression URLs, fills their placeholders
 * with the renderer's URL builder, and hands the result to BeaconSender with a connectivity
 * checker and the USER_AGENT param.
 */
package com.welrenex;

public class ImpressionTask2 implements Runnable {

	public final AdShownTask owner;
	
	public ImpressionTask2(AdShownTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		BeaconSender.send(new ConnectivityChecker(WebAdRenderer.getContext(owner.owner)),
				WebAdRenderer.getUrlBuilder(owner.owner).replaceAll(
						WebAdRenderer.getRequestParams(owner.owner).getImpressionUrls()),
						(String) owner.owner.getSafeParams().get("USER_AGENT"));
	}

}
