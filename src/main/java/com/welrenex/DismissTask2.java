/*
 * Runnable that reports an ad dismissal to the events listener of the source listener's activity.
 */
package com.welrenex;

public class DismissTask2 implements Runnable {
	
	public final InterstitialPropertyListener2 source;

	public DismissTask2(InterstitialPropertyListener2 interstitialPropertyListener2) {
		source = interstitialPropertyListener2;
	}

	@Override
	public void run() {
		InterstitialAdPresenter.getEventsListener(source.activity).adDismissed();
	}

}
