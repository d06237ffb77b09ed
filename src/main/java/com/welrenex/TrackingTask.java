/*
 * Runnable that reports an impression for the presenter's ad session to the listener on the banner
 * controller's adapter.
 */
package com.welrenex;

public class TrackingTask implements Runnable {

	public final InterstitialAdPresenter presenter;
	public final BannerAdController adController;

	public TrackingTask(InterstitialAdPresenter instance, BannerAdController loadedImpl) {
		presenter = instance;
		adController = loadedImpl;
	}

	@Override
	public void run() {
		adController.getAdapter().getListener().onImpression(presenter.getAdSession());
	}

}
