/*
 * Acts on a click by the owner's ad type. URL webview ads dispatch the click through
 * WebViewClientUtils, VAST ads apply the callback directly, and every other type does nothing.
 */
package com.welrenex;

import android.webkit.WebView;

import java.util.Map;

public class ClickTrackerRunnable implements Runnable {

	public final WebViewClientUtils owner;
	public final ValueHolder tracker;
	public final WebView webView;
	public final Map params;
	public final AdEventListener5 callbackData;
	public final Mapper callback;
	
	public ClickTrackerRunnable(WebViewClientUtils host,ValueHolder tracker, WebView webView, Map urlParams, AdEventListener5 callbackData, Mapper callback) {
		this.owner=host;
		this.tracker=tracker;
		this.webView=webView;
		this.params = urlParams;
		this.callbackData = callbackData;
		this.callback=callback;
	}

	@Override
	public void run() {
		switch (WebViewClientUtils.getAdType(owner)) {
			case URL_WEBVIEW:
                // Without a tracker this case does nothing, so the callback is not applied.
                if(tracker != null)
				    WebViewClientUtils.dispatchAdClick(owner,webView, tracker, params, callbackData,callback );
				break;
			case VAST:
				// DONT_FIRE_CLICK_TRACKERS_VAST set to "true", in any letter case, suppresses the
				// callback. A missing key reads as null, and the callback still fires.
				if (!"true".equalsIgnoreCase((String)params.get("DONT_FIRE_CLICK_TRACKERS_VAST"))) {
					callback.apply(null);
				}
				break;
			default:
				break;
		}
	}
}
