/*
 * Runnable that creates a WebView for an MraidAd and sets it up for JavaScript and autoplaying
 * media. It loads the given URL and adds the view full-size, centered and on top, to the ad's root
 * layout. The WebView is stored on the ad first and read back through the getter for each later
 * step. Any failure is logged rather than thrown.
 */
package com.welrenex;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class WebViewLoadTask implements Runnable {
	
	public final MraidAd owner;
	public final String url;

	public WebViewLoadTask(MraidAd owner, String url) {
		this.owner = owner;
		this.url = url;
	}
	
	@Override
	public void run() {
		 try {
			 MraidAd.setWebView(owner, new WebView(MraidAd.getContext(owner)));
			 MraidAd.getWebView(owner).setWebViewClient(new WebViewClient());
			 MraidAd.getWebView(owner).getSettings().setJavaScriptEnabled(true);
			 MraidAd.getWebView(owner).getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			 MraidAd.getWebView(owner).getSettings().setPluginState(WebSettings.PluginState.ON);
			 // Lets media in the page start playing without a user tap.
			 MraidAd.getWebView(owner).getSettings().setMediaPlaybackRequiresUserGesture(false);
			 MraidAd.getWebView(owner).setWebChromeClient(new WebChromeClient());
			 // Loading starts before the view is attached; the centered layout params are applied
			 // after addView through updateViewLayout.
			 MraidAd.getWebView(owner).loadUrl(url);
							  
			 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			 params.addRule(RelativeLayout.CENTER_IN_PARENT);
			 MraidAd.getRootLayout(owner).addView(MraidAd.getWebView(owner));
			 MraidAd.getRootLayout(owner).updateViewLayout(MraidAd.getWebView(owner), params);
			 MraidAd.getWebView(owner).bringToFront();
		 } catch (Throwable t) {
			 MraidAd.getLogger().warnError("ERROR:", t);
		 }
	}
}
