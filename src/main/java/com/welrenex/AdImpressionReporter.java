/*
 * When run, passes the presenter's current ad session to the listener reached through the
 * tracker's adapter.
 */
package com.welrenex;

/**
 * Reports an impression to the presenter's new ad.
 */
public class AdImpressionReporter implements Runnable {
	public final OverlayAdPresenter owner; 
	public final BannerAdController trackerToReportWith;
	public AdImpressionReporter(OverlayAdPresenter host, BannerAdController tracker) {
		owner = host;
		trackerToReportWith = tracker;
	}

	@Override
	public void run() {
		trackerToReportWith.getAdapter().getListener().onImpression(owner.getAdSession());
	}

}
