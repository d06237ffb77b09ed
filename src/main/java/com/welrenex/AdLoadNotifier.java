package com.welrenex;

/**
 * When run, it reports the ad data's session to the tracker adapter's session.
 */
public class AdLoadNotifier implements Runnable {
    public final NativeAdController adData;
    public final BannerAdController tracker;

    public AdLoadNotifier(final NativeAdController archAdData, final BannerAdController archAdLoadTracker) {
    	super();
        this.adData = archAdData;
        this.tracker = archAdLoadTracker;
    }

    @Override
    public  void run() {
    	tracker.getAdapter().getSession().track(adData.getAdSession());
    }
}
