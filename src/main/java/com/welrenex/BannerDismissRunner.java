/*
 * Runnable that tells an AdMob custom-event banner listener the banner was closed, and does
 * nothing when there is no listener.
 */
package com.welrenex;

import android.util.Log;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.welrenex.ads.mediation.adapter.BannerEventsListener;

public class BannerDismissRunner implements Runnable {

    public final BannerEventsListener eventsListener;
    public final CustomEventBannerListener customListener;
    public BannerDismissRunner(BannerEventsListener eventsListener, CustomEventBannerListener customListener) {
        this.eventsListener = eventsListener;
        this.customListener = customListener;
    }
    @Override
    public void run() {
        try {
            // A null custom listener means there is no one to notify.
            if (customListener != null) {
                BannerEventsListener.logger.info("admob adapter dismissed banner " + customListener);
                customListener.onAdClosed();
            }
        } catch (Throwable e) {
            Log.e("ERROR:", "failed", e);
        }
    }
}
