package com.welrenex;

import android.os.Looper;

/**
 * Posts work to the main thread through a SafeHandler.
 */
public class UiThread {

	public static void runOnUiThread(Runnable task) {
		new SafeHandler(Looper.getMainLooper()).post(task);
	}

	public static void runOnUiThreadDelayed(Runnable task, long delayMs) {
		new SafeHandler(Looper.getMainLooper()).postDelayed(task, delayMs);
	}
}
