package com.welrenex;

import android.util.Log;

public class AdFailedNotifier implements Runnable {

	public final MediationBannerEventsListener2 holder;

	public AdFailedNotifier(MediationBannerEventsListener2 mediationBannerEventsListener2) {
		holder = mediationBannerEventsListener2;
	}


	@Override
	public void run() {
		// Reports failure with code 0. A listener throwable is logged and swallowed.
		try {
			holder.listener.onAdFailedToLoad(holder.adapter, 0);
		} catch (Throwable t) {
			Log.e("ERROR:", "failed", t);

		}

	}

}
