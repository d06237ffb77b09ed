/*
 * Runnable that injects a script into a WebView by loading it as a javascript: URL. It logs the
 * script first and logs any exception instead of throwing it.
 */
package com.welrenex;

import android.webkit.WebView;

public final class JavaScriptInjector implements Runnable {

	public final WebView webView;
	public final String script;

	public JavaScriptInjector(WebView webView, String script) {
		this.webView = webView;
		this.script = script;
	}

	@Override
	public void run() {
		try {
			if (webView == null) {
				WebViewScripts.getLog().error("Attempted to inject Javascript into WebView while was not attached:" + "\n\t" + script);
				return;
			}
			// Logs the script in two halves; a 9-char script splits at 4 into 4 and 5 chars.
			final int length = script.length() / 2;
			WebViewScripts.getLog().debug("Injecting Javascript into WebView:" + "\n\t" + script.substring(0, length));
			WebViewScripts.getLog().debug(script.substring(length, script.length()));
			webView.loadUrl("javascript:" + script);
		} catch (Exception ex) {
			WebViewScripts.getLog().debug("injectJavaScript blew up with error: " + ex);
		}
	}
}
