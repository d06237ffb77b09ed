/*
 * Runnable that tells the adapter's current rewarded mediation listener that the ad closed,
 * passing the adapter itself; an unset listener is skipped, and any throwable is logged rather
 * than rethrown.
 */
package com.welrenex;

import android.util.Log;

public class AdClosedNotifier3 implements Runnable {
    public final AdapterEventsForwarder forwarder;

    public AdClosedNotifier3(AdapterEventsForwarder forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public void run() {
        try {
            if (this.forwarder.adapter.currentRewardedMediationListener != null) {
                this.forwarder.adapter.currentRewardedMediationListener.onAdClosed(this.forwarder.adapter);
            }
        } catch (Throwable e) {
            Log.e("ERROR:", "failed", e);
        }
    }
}
