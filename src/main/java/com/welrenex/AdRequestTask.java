package com.welrenex;

public class AdRequestTask implements Runnable {

	public final VastAdController owner;
	public final AdData2 request;

	public AdRequestTask(VastAdController host, AdData2 sent) {
		owner = host;
		request = sent;
	}

	/**
	 * Sends the tracker URLs built from the request URL through BeaconSender, tagged with the
	 * controller's USER_AGENT parameter.
	 */
	@Override
	public void run() {
		BeaconSender.fire(new ConnectivityChecker(VastAdController.getContext(owner)), VastAdController.getTrackerSender(owner).toUrls(request.getUrl()), owner.getSafeParams().get("USER_AGENT"));
	}

}
