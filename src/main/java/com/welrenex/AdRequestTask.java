package com.welrenex;

public class AdRequestTask implements Runnable {

	public final VastAdController owner;
	public final AdData2 request;

	public AdRequestTask(VastAdController host, AdData2 sent) {
		owner = host;
		request = sent;
	}

	/**
	 * Sends the VAST document's impression trackers through BeaconSender, tagged with the
	 * controller's USER_AGENT parameter.
	 */
	@Override
	public void run() {
		BeaconSender.send(new ConnectivityChecker(VastAdController.getContext(owner)), VastAdController.getTrackerSender(owner).replaceAll(request.getVerificationUrls()), owner.getSafeParams().get("USER_AGENT"));
	}

}
