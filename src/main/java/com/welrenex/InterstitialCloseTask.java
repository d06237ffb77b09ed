/*
 * Tells each non-null close listener on the owner's adapter that the ad closed, mediation listener
 * first. Any Throwable is logged and not rethrown, so if the first callback throws, the second is
 * skipped.
 */
package com.welrenex;

import android.util.Log;

public class InterstitialCloseTask implements Runnable {
	
	public final AdapterEventsListener owner;
	
	public InterstitialCloseTask(AdapterEventsListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {

			if (owner.adapter.currentInterstitialMediationListener != null) {
				owner.adapter.currentInterstitialMediationListener.onAdClosed(owner.adapter);
			}
			
			if (owner.adapter.currentCustomEventInterstitialListener != null) {
				owner.adapter.currentCustomEventInterstitialListener.onAdClosed();
			}

		} catch (Throwable t) {
			Log.e("ERROR:", "failed", t);
		}
		
	}
	
}
