package com.welrenex;

import android.util.Log;

/**
 * Runnable that tells the adapter's current rewarded mediation listener the ad loaded. It skips a
 * null listener and logs any Throwable the listener throws instead of letting it propagate.
 */
public class RewardedLoadedTask implements Runnable {
    private final AdapterEventsForwarder owner;

    public RewardedLoadedTask(AdapterEventsForwarder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (owner.adapter.currentRewardedMediationListener != null) {
                owner.adapter.currentRewardedMediationListener.onAdLoaded(owner.adapter);
            }
        } catch (Throwable t) {
            Log.e("ERROR:", "failed", t);
        }
    }
}
