package com.welrenex;

/**
 * Sends the URL video's impression URLs, placeholders filled, with the USER_AGENT setting.
 */
public class UserAgentRunnable2 implements Runnable {

	public final AdLoaderActivity activity;

	public UserAgentRunnable2(AdLoaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BeaconSender.send(new ConnectivityChecker(AdLoaderActivity.getContext(activity)),
				AdLoaderActivity.getAdLoader(activity).replaceAll(AdLoaderActivity.getProperties(activity).getImpressionUrls()),
				activity.getSafeParams().get("USER_AGENT"));
	}
}
