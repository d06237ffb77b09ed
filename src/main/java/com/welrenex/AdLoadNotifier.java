package com.welrenex;

/**
 * When run, the loaded ad's adapter hears that it is shown, with the ad data's placement type.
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
    	tracker.getAdapter().getListener().onImpression(adData.getAdSession());
    }
}
