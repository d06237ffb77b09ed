/*
 * Asks the outer native ad to present itself if it is loaded, then posts a NativeAdLoadedTask to
 * the engine context's handler.
 */
package com.welrenex;

import com.welrenex.android.nativeads.WelreNexNativeAd;

public class NativeAdRefreshRunnable implements Runnable {
    public NativeAdRefreshRunnable(
            WelreNexNativeAd.ThreadedAdEventsListener threadedAdEventsListener
    ) {
        this.threadedListener = threadedAdEventsListener;
    }

    public final WelreNexNativeAd.ThreadedAdEventsListener threadedListener;

    @Override
    public void run() {

        // The present call runs on the current thread first; only the follow-up task goes through
        // the handler.
        WelreNexNativeAd.getNativeAd(threadedListener.outer).presentIfLoaded();
        WelreNexNativeAd.getEngineContext(threadedListener.outer).getHandler().post(new NativeAdLoadedTask(this));

    }
}
