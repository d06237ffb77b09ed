/*
 * Turns each ad event into a task posted through the interstitial class's static b(). Each task
 * wraps this forwarder, so it has access to both the interstitial and the MoPub custom-event
 * listener held here. Every callback first logs its own name through the static a(). videoStarted
 * and videoCompleted both post NoOpTask2, and the completed flag is not passed on. Click, dismiss,
 * load failure, impression and load each post their own task class.
 */
package com.welrenex;

import com.welrenex.android.AdEventsListener;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.IQzoneIMDInterstitial;

public class InterstitialEventForwarder implements AdEventsListener {

    public final IQzoneIMDInterstitial interstitial;
    public final CustomEventInterstitial.CustomEventInterstitialListener listener;

    public InterstitialEventForwarder(IQzoneIMDInterstitial interstitial, CustomEventInterstitial.CustomEventInterstitialListener listener) {
        this.interstitial = interstitial;
        this.listener = listener;
    }

    @Override
    public void videoStarted() {
        IQzoneIMDInterstitial.a().info("videoStarted");
        IQzoneIMDInterstitial.b().post(new NoOpTask2(this));

    }

    @Override
    public void videoCompleted(boolean completed) {
        IQzoneIMDInterstitial.a().info("videoCompleted");
        IQzoneIMDInterstitial.b().post(new NoOpTask2(this));
    }

    @Override
    public void adClicked() {
        IQzoneIMDInterstitial.a().info("adClicked");
        IQzoneIMDInterstitial.b().post(new InterstitialClickTask(this));
    }

    @Override
    public void adDismissed() {
        IQzoneIMDInterstitial.a().info("adDismissed");
        IQzoneIMDInterstitial.b().post(new InterstitialDismissTask(this));
    }

    @Override
    public void adFailedToLoad() {
        IQzoneIMDInterstitial.a().info("adFailedToLoad");
        IQzoneIMDInterstitial.b().post(new InterstitialFailTask(this));
    }

    @Override
    public void adImpression() {
        IQzoneIMDInterstitial.a().info("adImpression");
        IQzoneIMDInterstitial.b().post(new InterstitialShownNotifier(this));
    }

    @Override
    public void adLoaded() {
        IQzoneIMDInterstitial.a().info("adLoaded");
        IQzoneIMDInterstitial.b().post(new InterstitialLoadedNotifier2(this));
    }
}
