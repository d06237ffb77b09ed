package com.welrenex;

import android.util.Log;

public class AdClosedNotifier implements Runnable {

	public final MediationBannerEventsListener2 holder;

	public AdClosedNotifier(MediationBannerEventsListener2 mediationBannerEventsListener2) {
		holder = mediationBannerEventsListener2;
	}


	@Override
	public void run() {
		// A listener throwable is logged and swallowed, so the running thread carries on.
		try {
			holder.listener.onAdClosed(holder.adapter);
		} catch (Throwable t) {
			Log.e("ERROR:", "failed", t);

		}

	}

}
