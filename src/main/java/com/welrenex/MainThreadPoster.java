/*
 * Runnable that, from whatever thread runs it, posts a TaskRunner wrapping itself to the main
 * looper's handler.
 */
package com.welrenex;

import android.os.Looper;

public class MainThreadPoster implements Runnable{
	
	public final MraidAd host;

	public MainThreadPoster(MraidAd mraidAd) {
		super();
		host = mraidAd;
	}

	public void run() {
		new SafeHandler(Looper.getMainLooper()).post(new TaskRunner(this));
	}
}
