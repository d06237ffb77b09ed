package com.welrenex;

/**
 * Tells the interstitial's listener that the ad's video started.
 */
public class VideoStartedRunnable implements Runnable {

	public final InterstitialPropertyListener2 host;

	public VideoStartedRunnable(InterstitialPropertyListener2 host) {
		this.host = host;
	}

	@Override
	public void run() {
		InterstitialAdPresenter.getEventsListener(host.activity).videoStarted();
	}
}
