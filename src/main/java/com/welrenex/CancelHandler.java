package com.welrenex;

import android.os.Looper;

/**
 * A native ad's main-thread handler for work that waits on its load; cancel() drops what is still
 * waiting, as a loaded ad arrives.
 */
public class CancelHandler extends SafeHandler {

	public CancelHandler() {
		super(Looper.getMainLooper());
	}

	public void cancel() {
		removeCallbacksAndMessages(null);
	}
}
