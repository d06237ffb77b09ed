/*
 * Reports a load failure with error code 0 to whichever interstitial listeners the adapter has
 * set, the mediation listener first and then the custom event listener. Any Throwable from either
 * call is caught and logged, so it does not propagate out of run.
 */
package com.welrenex;

import android.util.Log;

public class InterstitialFailureNotifier implements Runnable {

	public final AdapterEventsListener adHolder;
	
	public InterstitialFailureNotifier(AdapterEventsListener currentCustomEventListener) {
		
		this.adHolder = currentCustomEventListener;
		
	}

	@Override
	public void run() {
	
		try {
			
			if ( adHolder.adapter.currentInterstitialMediationListener != null ) {
			
				adHolder.adapter.currentInterstitialMediationListener.onAdFailedToLoad(adHolder.adapter, 0);
				
			}

			if ( adHolder.adapter.currentCustomEventInterstitialListener != null ) {
			
				adHolder.adapter.currentCustomEventInterstitialListener.onAdFailedToLoad(0);
				
			}
			
		} catch (Throwable e) {
			
			Log.e("ERROR:", "failed", e);
			
		}
		
		
		
	}

}
