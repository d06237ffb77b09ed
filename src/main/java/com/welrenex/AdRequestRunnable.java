package com.welrenex;

public class AdRequestRunnable implements Runnable {
	
	public final VastAdController owner;

	public AdRequestRunnable(VastAdController owner) {
		this.owner = owner;
	}

	/**
	 * Sends one beacon to the tracker URL built from the resolver's template, using the user agent
	 * stored in extras.
	 */
	@Override
	public void run() {
		BeaconSender.send(new ConnectivityChecker(VastAdController.getContext(owner)), 
				VastAdController.getTrackerSender(owner).buildUrl(VastAdController.getMacroResolver(owner).getTemplate()),
				(String) owner.getExtras().get("USER_AGENT"));
	}

}
