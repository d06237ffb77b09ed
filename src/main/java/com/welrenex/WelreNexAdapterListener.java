/*
 * Forwards SDK ad events to the mediation adapter: impression, dismissal, click and load failure
 * each post a notifier task to a new main-looper handler, while adLoaded calls the adapter's
 * native listeners directly on the calling thread.
 */
package com.welrenex;

import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.welrenex.ads.mediation.adapter.WelreNexAdapter;
import com.welrenex.android.AdEventsListener;

public class WelreNexAdapterListener implements AdEventsListener {

    public final WelreNexAdapter adapter;

    public WelreNexAdapterListener(WelreNexAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void adImpression() {
        SafeHandler candidate = new SafeHandler(Looper.getMainLooper());
        candidate.post(new AdOpenedNotifier2(this));
    }

    @Override
    public void adDismissed() {
        SafeHandler candidate = new SafeHandler(Looper.getMainLooper());
        // Only dismissal is delayed, so its notifier runs 100 ms after the event.
        candidate.postDelayed(
                new AdClosedNotifier2(this),
                100);
    }

    @Override
    public void adClicked() {
        SafeHandler candidate = new SafeHandler(Looper.getMainLooper());
        candidate.post(new NativeClickTask(this));
    }

    @Override
    public void adLoaded() {
        // Both listeners may be set, and each one is told; if either is set, currentNativeAd must
        // be non-null, or getAdView throws.
        if (adapter.currentNativeListener != null) {
            adapter.currentNativeAd.getAdView().getAssets();
            new NativeAdOptions.Builder().build();
            adapter.currentNativeListener.onAdLoaded();
        }
        if (adapter.currentNativeMediationListener != null) {
            adapter.currentNativeAd.getAdView().getAssets();
            new NativeAdOptions.Builder().build();
            adapter.currentNativeMediationListener.onAdLoaded(adapter);
        }
    }

    @Override
    public void adFailedToLoad() {
        SafeHandler candidate = new SafeHandler(Looper.getMainLooper());
        candidate.post(new AdFailedNotifier2(this));
    }

    /**
     * Video start and completion are ignored.
     */
    @Override
    public void videoStarted() {

    }

    @Override
    public void videoCompleted(boolean byPlaying) {

    }

}
