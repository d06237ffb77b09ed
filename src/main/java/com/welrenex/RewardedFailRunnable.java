/*
 * Reports a load failure with error code 0 to the adapter's current rewarded mediation listener,
 * if one is set. Anything thrown is logged instead of leaving run.
 */
package com.welrenex;

import android.util.Log;

public class RewardedFailRunnable implements Runnable {
    public final AdapterEventsForwarder owner;

    public RewardedFailRunnable(AdapterEventsForwarder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (owner.adapter.currentRewardedMediationListener != null) {
                owner.adapter.currentRewardedMediationListener.onAdFailedToLoad(owner.adapter, 0);
            }

        } catch (Throwable t) {
            Log.e("ERROR:", "failed", t);
        }
    }
}
