/*
 * Posts a JavaScriptInjector for the given script to the WebView's message queue, so the script
 * runs on the view's thread.
 */
package com.welrenex;

import android.webkit.WebView;

public class WebViewScripts{
	
	public static final Logger log = LoggerFactory.getLogger(WebAdRenderer.class);
	
	public static Logger getLog() {
		return log;
	}
	
	public static void runScript(final String script, final WebView webView)
	{
		webView.post(new JavaScriptInjector(webView, script));
	}
	
}
