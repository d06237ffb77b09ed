/*
 * Tells the adapter's current rewarded mediation listener that the video started, if one is set;
 * any Throwable from the call is logged and not rethrown.
 */
package com.welrenex;

import android.util.Log;

public class VideoStartNotifier implements Runnable {

	public final AdapterEventsForwarder owner;
	
	public VideoStartNotifier(AdapterEventsForwarder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			if (owner.adapter.currentRewardedMediationListener != null) {
				owner.adapter.currentRewardedMediationListener.onVideoStarted(owner.adapter);
			}
		} catch ( final Throwable t ) {
			Log.e("ERROR:", "failed", t);
		}
	}
	

}
