package com.welrenex;

/**
 * After a custom video ad is dismissed: sends the ad's close URLs and tells the listener the video
 * finished by a dismiss.
 */
public class UserAgentSetup implements Runnable {

	public final BannerCloseListener owner;

	public UserAgentSetup(BannerCloseListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		VideoAdController2 ad = owner.adView;
		BeaconSender.send(new ConnectivityChecker(VideoAdController2.getContext(ad)),
				VideoAdController2.getCloseHandler(ad).replaceAll(VideoAdController2.getConfig(ad).getCloseUrls()),
				ad.getSafeParams().get("USER_AGENT"));
		owner.listener.onVideoFinished(true);
	}
}
