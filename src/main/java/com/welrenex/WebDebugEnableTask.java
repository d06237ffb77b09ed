/*
 * Runnable that turns on remote debugging of WebView contents for the whole process on Android
 * KitKat and later.
 */
package com.welrenex;

import android.os.Build;
import android.webkit.WebView;

public class WebDebugEnableTask implements Runnable {

	public final WebAdView config;
	
	public WebDebugEnableTask(WebAdView config) {
		this.config = config;
	}
	
	@Override
	public void run() {
		// setWebContentsDebuggingEnabled exists only from API level 19, so older devices skip the
		// call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
	}
}
