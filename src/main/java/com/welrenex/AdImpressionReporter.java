package com.welrenex;

/**
 * Reports an impression for the presenter's ad as read at run time, not at construction.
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
		trackerToReportWith.getAdapter().getImpressionTracker().trackImpression(owner.getCurrentAd());
	}

}
