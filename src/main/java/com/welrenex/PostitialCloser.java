/*
 * Closes a postitial ad screen: it tells the ad's events listener that the ad was dismissed,
 * destroys the ad, then finishes the activity.
 */
package com.welrenex;

import com.welrenex.activities.PostitialActivity;

public class PostitialCloser implements Runnable {
	public final PostitialActivity activity;
	
	public PostitialCloser(PostitialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Each step has its own catch-all, so a failure in the listener or in destroy is only
		// logged and the activity is still finished.
		try {
			OverlayAdPresenter.getEventsListener(PostitialActivity.getPostitialAd(activity)).adDismissed();
		} catch (Throwable t) {
			PostitialActivity.getLogger().warnError("ERROR", t);
		}
		
		try {
			PostitialActivity.getPostitialAd(activity).destroy();
		} catch (Throwable t) {
			PostitialActivity.getLogger().warnError("ERROR:", t); 
		}
						
		activity.finish();
	}
}
