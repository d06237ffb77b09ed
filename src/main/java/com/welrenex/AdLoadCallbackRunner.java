/*
 * Runnable that hands the stored adapter to the stored listener's onAdLoaded callback.
 */
package com.welrenex;

import android.util.Log;

public class AdLoadCallbackRunner implements Runnable { 
	public final MediationBannerEventsListener2 state;

	public AdLoadCallbackRunner(MediationBannerEventsListener2 state) {
		this.state = state;
	}

	@Override
	public void run() {
		try {
			state.listener.onAdLoaded(state.adapter);
		} catch (Throwable t) {
			Log.e("ERROR:", "failed", t);
		}
	}
}
