package com.welrenex;

/**
 * Sends one beacon to url with the given user agent.
 */
public final class PingTask2 implements Runnable {
	
	public final String userAgent;
	public final String url;
	
	public PingTask2(String url, String userAgent) {
		this.url = url;
		this.userAgent = userAgent;
	}


	@Override
	public void run() {
		BeaconSender.getLogger().info("ping " + url);
		BeaconSender.ping(url, BeaconSender.getSession(), BeaconSender.getSettings(), userAgent);
	}

}
