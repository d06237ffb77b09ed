/*
 * Runnable that passes the activity's impression URLs through the ad loader's replaceAll and sends
 * the result as beacons, with a connectivity checker and the USER_AGENT safe param.
 */
package com.welrenex;

public class UserAgentTrackTask implements Runnable {

	public final AdLoaderActivity activity;

	public UserAgentTrackTask(AdLoaderActivity adLoaderActivity) {
		this.activity = adLoaderActivity;
	}

	@Override
	public void run() {
		BeaconSender.send(new ConnectivityChecker(AdLoaderActivity.getContext(activity)), AdLoaderActivity.getAdLoader(activity).replaceAll(AdLoaderActivity.getProperties(activity).getImpressionUrls()), activity.getSafeParams().get("USER_AGENT"));
	}

}
