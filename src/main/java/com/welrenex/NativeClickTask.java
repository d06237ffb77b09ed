/*
 * Runnable that reports a native ad click to each of the adapter's two listeners that is set, the
 * mediation listener first. Each listener gets clicked and then left-application. A throwable is
 * logged and ends the run, so the calls after it are skipped.
 */
package com.welrenex;

import android.util.Log;

public class NativeClickTask implements Runnable {

	public final WelreNexAdapterListener listener;

	public NativeClickTask(WelreNexAdapterListener welreNexAdapterListeners) {
		listener = welreNexAdapterListeners;
	}

	@Override
	public void run() {
		try {
			if (listener.adapter.currentNativeMediationListener != null) {
				listener.adapter.currentNativeMediationListener.onAdClicked(listener.adapter);
				listener.adapter.currentNativeMediationListener.onAdLeftApplication(listener.adapter);
			}
			if (listener.adapter.currentNativeListener != null) {
				listener.adapter.currentNativeListener.onAdClicked();
				listener.adapter.currentNativeListener.onAdLeftApplication();
			}
		} catch (Throwable e) {
			Log.e("ERROR:", "failed", e);
		}
	}
}
