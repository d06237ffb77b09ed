/*
 * Forwards a banner open to a Google Mobile Ads mediation listener, reporting first that the ad
 * opened and then that it left the application, both for the adapter held by the events listener.
 */
package com.welrenex;

import android.util.Log;

import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.welrenex.ads.mediation.adapter.WelreNexAdapter;

public class BannerAdOpenedRunnable implements Runnable {

    public final MediationBannerEventsListener2 eventsListener;
    public final MediationBannerListener listener;

    public BannerAdOpenedRunnable(MediationBannerEventsListener2 mediationBannerEventsListener, MediationBannerListener listener1) {
        eventsListener = mediationBannerEventsListener;
        listener = listener1;
    }

    @Override
    public void run() {
        // A null listener skips both calls; any Throwable either call raises is logged, not
        // rethrown.
        try {
            if (listener != null) {
                listener.onAdOpened(eventsListener.adapter);

                listener.onAdLeftApplication(eventsListener.adapter);
            }
        } catch (Throwable t) {
            Log.e("ERROR:", "failed", t);
        }
    }
}
