/*
 * Runnable that runs the after-shown injection script from the MRAID ad's parameters in its web
 * view, logging any failure instead of propagating it.
 */
package com.welrenex;

public class JsInjectAfterShow implements Runnable {

	public final MraidAd host;

	public JsInjectAfterShow(MraidAd mraidAd) {
		host = mraidAd;
	}

	@Override
	public void run() {
		try {
			WebViewScripts.runScript(host.getSafeParams().get("JAVASCRIPT_INJECTION_AFTER_AD_VIEW_SHOWN_IMMEDIATE_VALUE"),MraidAd.getWebView(host));
		} catch (Throwable t) {
			MraidAd.getLogger().warnError("ERROR", t);
		}  
		
	}

}
