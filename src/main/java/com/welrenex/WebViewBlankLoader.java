/*
 * Clears the web ad's WebView by calling loadUrl with an empty string, and skips the call when the
 * owner's WebView is null.
 */
package com.welrenex;

public class WebViewBlankLoader implements Runnable {

	private final DismissListener target;
	public WebViewBlankLoader(DismissListener target) {
		this.target = target;
	}
	
	@Override
	public void run() {
		if (WebAdView.getWebView(target.owner)!=null){
			WebAdView.getWebView(target.owner).loadUrl("");
		}
	}

}
