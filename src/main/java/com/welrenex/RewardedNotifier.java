/*
 * When run, reports a reward to the adapter's current rewarded mediation listener, unless
 * cancelled was set at construction or no listener is set. Any Throwable is logged through Log.e
 * and not rethrown.
 */
package com.welrenex;

import android.util.Log;

public class RewardedNotifier implements Runnable {

	@Override
	public void run() {
		try {
			if (holder.adapter.currentRewardedMediationListener != null && !cancelled) {
				holder.adapter.currentRewardedMediationListener.onRewarded(holder.adapter, new AdReward(this));
			}
		} catch (Throwable t) {
			Log.e("ERROR:", "failed", t);
		}
	}
	
	public RewardedNotifier(AdapterEventsForwarder holder,
			boolean cancelled) {
		this.holder = holder;
		this.cancelled = cancelled;
	}


	public final AdapterEventsForwarder holder;
	public final boolean cancelled;
}
