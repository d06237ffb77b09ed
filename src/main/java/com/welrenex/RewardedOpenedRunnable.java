/*
 * Logs a rewarded impression and tells the adapter's current rewarded mediation listener that the
 * ad opened, if one is set. Anything thrown is caught and logged, so it does not leave run.
 */
package com.welrenex;

import android.util.Log;

import com.welrenex.ads.mediation.adapter.WelreNexAdapter;

public class RewardedOpenedRunnable implements Runnable {
    public final AdapterEventsForwarder owner;

    public RewardedOpenedRunnable(AdapterEventsForwarder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            WelreNexAdapter.logger.info("admob adapter impression rewarded");

            if (owner.adapter.currentRewardedMediationListener != null) {
                owner.adapter.currentRewardedMediationListener.onAdOpened(owner.adapter);
            }

        } catch (Throwable t) {
            Log.e("ERROR:", "failed", t);
        }
    }
}
