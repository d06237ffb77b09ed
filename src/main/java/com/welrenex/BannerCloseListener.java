/*
 * Lifecycle hooks for a video ad controller. On start, it releases the ad data view if the
 * container holds one, deletes the controller's cache file tree, and runs UserAgentSetup on the
 * main thread after 500 ms. On stop, it makes the container fill its parent.
 */
package com.welrenex;

import android.os.Looper;

public class BannerCloseListener implements LifecycleListener {
    public final VideoAdController2 adView;
    public final AdEventListener listener;

    public BannerCloseListener(VideoAdController2 videoAdController2, AdEventListener adEventListener) {
        adView = videoAdController2;
        listener = adEventListener;
    }

    @Override
    public void onStart() {
        final AdData loadedAd = (AdData) VideoAdController2.getContainer(adView).findViewById(ResourceIds.adDataView);
        if (loadedAd != null) {
            loadedAd.release();
        }
        VideoCache.deleteRecursively(VideoAdController2.getCacheFile(adView));
        SafeHandler postFocusHandler = new SafeHandler(Looper.getMainLooper());
        postFocusHandler.postDelayed(new UserAgentSetup(this), 500L);
    }

    @Override
    public void onStop() {
        WebAdView.fillParent(VideoAdController2.getContainer(adView));
    }
}
