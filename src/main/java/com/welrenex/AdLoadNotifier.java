package com.welrenex;

/**
 * When run, the loaded ad's renderer lays its view out (its lifecycle listener's onStop).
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
    	tracker.getListener().onStop();
    }
}
