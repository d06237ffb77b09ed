/*
 * Runnable that tells each close listener the adapter currently holds that the ad was closed. Any
 * failure is logged and not propagated.
 */
package com.welrenex;

import android.util.Log;

public class AdClosedNotifier2 implements Runnable {

	public final WelreNexAdapterListener listener;

	@Override
	public void run() {
		try {
			// Each listener is checked for null on its own, so either, both or neither get the
			// callback. If the first listener throws, the second is skipped.
			if (this.listener.adapter.currentNativeMediationListener != null) {
				this.listener.adapter.currentNativeMediationListener
						.onAdClosed(listener.adapter);
			}

			if (this.listener.adapter.currentNativeListener != null) {
				this.listener.adapter.currentNativeListener.onAdClosed();
			}
		} catch (Throwable t) {
			Log.e("ERROR:", "failed", t);
		}
	}

	public AdClosedNotifier2(final WelreNexAdapterListener pListener) {
		super();
		listener = pListener;
	}
}
