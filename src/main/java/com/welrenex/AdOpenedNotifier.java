/*
 * Runnable that tells the banner event's listener the ad opened and then that it left the
 * application, logging any failure instead of rethrowing it.
 */
package com.welrenex;

import android.util.Log;

public class AdOpenedNotifier implements Runnable {
	public final MediationBannerEventsListener2 event;

	public AdOpenedNotifier(MediationBannerEventsListener2 adOpenedNotifier) {
		super();
		this.event = adOpenedNotifier;
	}

	public void run() {
		// Both calls share one try block, so if onAdOpened throws, onAdLeftApplication is skipped.
		try {
			event.listener.onAdOpened(event.adapter);
			event.listener.onAdLeftApplication(event.adapter);
		} catch (Throwable e) {
			Log.e("ERROR:", "failed", e);
		}
	}
}
