/*
 * Runnable that runs the ad's ON_SHOWN_JS parameter in the web ad's web view, and does nothing
 * when the parameter is absent.
 */
package com.welrenex;

public class OnShownJsRunner implements Runnable {

	public final WebAdView host;

	public OnShownJsRunner(WebAdView webAdView) {
		host = webAdView;
	}

	@Override
	public void run() {
		final String js = host.getSafeParams().get("ON_SHOWN_JS");
        if (js != null) {
        	WebViewScripts.runScript(js, WebAdView.getWebView(host));
        }
	}

}
