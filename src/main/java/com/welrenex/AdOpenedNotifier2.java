/*
 * Forwards an ad-opened event to the adapter's mediation listener when one is set. The native
 * listener gets no call, and any throwable is logged.
 */
package com.welrenex;

import android.util.Log;

public class AdOpenedNotifier2 implements Runnable {

	public final WelreNexAdapterListener host;

	public AdOpenedNotifier2(WelreNexAdapterListener listener) {
		this.host = listener;
	}

	@Override
	public void run() {
		try {
			if (host.adapter.currentNativeMediationListener != null) {

				host.adapter.currentNativeMediationListener.onAdOpened(host.adapter);
			}
		} catch (Throwable t) {
			Log.e("ERROR:", "failed", t);
		}
	}
}
