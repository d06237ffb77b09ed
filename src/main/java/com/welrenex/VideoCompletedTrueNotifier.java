/*
 * When run, reports videoCompleted(true) to the events listener of the property listener's
 * interstitial activity.
 */
package com.welrenex;

public class VideoCompletedTrueNotifier implements Runnable {

	public final InterstitialPropertyListener2 host;
	
	public VideoCompletedTrueNotifier(InterstitialPropertyListener2 host) {
		this.host = host;
	}

	@Override
	public void run() {
		InterstitialAdPresenter.getEventsListener(host.activity).videoCompleted(true);
	}

}
