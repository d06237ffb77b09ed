/*
 * Runnable posted when an ad is clicked; it reads the adapter's current rewarded mediation
 * listener through the forwarder it holds.
 */
package com.welrenex;

import android.util.Log;

import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

public class AdClickedTask implements Runnable {

	public final AdapterEventsForwarder adapterListener;

	public AdClickedTask(AdapterEventsForwarder adapterListener) {
		this.adapterListener = adapterListener;
	}

	@Override
	public void run() {
		// Any Throwable, such as a NullPointerException from a null adapter, is logged under an
		// error tag instead of escaping run.
		try {
			MediationRewardedVideoAdListener listener = adapterListener.adapter
					.currentRewardedMediationListener;
		} catch (Throwable e) {
			Log.e("ERROR:", "failed", e);
		}
	}

}
