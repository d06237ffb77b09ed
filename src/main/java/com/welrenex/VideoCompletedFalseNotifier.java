/*
 * When run, reports videoCompleted(false) to the events listener of the property listener's
 * interstitial activity.
 */
package com.welrenex;

public class VideoCompletedFalseNotifier implements Runnable {


	public final InterstitialPropertyListener2 host;
	
	public VideoCompletedFalseNotifier(InterstitialPropertyListener2 host) {
		this.host = host;
	}

	@Override
	public void run() {
		InterstitialAdPresenter.getEventsListener(host.activity).videoCompleted(false);
	}
}
