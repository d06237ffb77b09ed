package com.welrenex;

public class VideoCompletedTask implements Runnable {
	
	public final InterstitialPropertyListener owner;
	
	public VideoCompletedTask(InterstitialPropertyListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		// Signals video completion to the presenter's events listener, passing false.
		OverlayAdPresenter.getEventsListener(owner.presenter).videoCompleted(false);
		
	}
	
}
