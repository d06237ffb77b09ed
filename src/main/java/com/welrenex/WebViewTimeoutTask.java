/*
 * A timer task that, if it fires before the web view has completed or been cancelled, applies the
 * callback with a LoadResult built from false and null. Otherwise it does nothing.
 */
package com.welrenex;

import com.welrenex.imd.JSWebViewInterface;

import java.util.TimerTask;

public class WebViewTimeoutTask extends TimerTask {

	public final JSWebViewInterface webView;
	public final Mapper callback;

	public WebViewTimeoutTask(JSWebViewInterface host, Mapper callback) {
		this.webView = host;
		this.callback = callback;
	}

	@Override
	public void run() {

		if (!JSWebViewInterface.isCompleted(webView) && !JSWebViewInterface.isCancelled(webView)) {
			callback.apply(new LoadResult(false, null));
		}
	}
}
