package com.welrenex;

public class VideoStartedTask implements Runnable {

	public final InterstitialPropertyListener owner;

	public VideoStartedTask(InterstitialPropertyListener interstitialPropertyListener) {

		this.owner = interstitialPropertyListener;

	}

	@Override
	public void run() {

		// Forwards the video-started event to the presenter's events listener.
		OverlayAdPresenter.getEventsListener(owner.presenter).videoStarted();

	}

}
