/*
 * Runs one VastAdController's impression step: the URLs pass through the tracker sender's
 * replaceAll, then BeaconSender gets them with a ConnectivityChecker for the owner's context.
 */
package com.welrenex;

public class AdRequestRunnable implements Runnable {
	
	public final VastAdController owner;

	public AdRequestRunnable(VastAdController owner) {
		this.owner = owner;
	}

	/**
	 * Sends the ad's impression URLs with its user agent.
	 */
	@Override
	public void run() {
		BeaconSender.send(new ConnectivityChecker(VastAdController.getContext(owner)), 
				VastAdController.getTrackerSender(owner).replaceAll(VastAdController.getMacroResolver(owner).getImpressionUrls()),
				(String) owner.getSafeParams().get("USER_AGENT"));
	}

}
