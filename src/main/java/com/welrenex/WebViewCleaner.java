/*
 * Runnable that calls loadUrl with an empty string on each MRAID web view that exists, then
 * removes all children from the ad's root layout.
 */
package com.welrenex;

public class WebViewCleaner implements Runnable {
	public final InterstitialDismissListener owner;

	public WebViewCleaner(InterstitialDismissListener interstitialDismissListener) {
		this.owner=interstitialDismissListener;
	}

	@Override
	public void run() {
		if (MraidAd.getAdWebView(owner.view) != null) {
			MraidAd.getAdWebView(owner.view).loadUrl("");
		}
		if (MraidAd.getWebView(owner.view) != null) {
			MraidAd.getWebView(owner.view).loadUrl("");
		}
		
		// Unlike the web views, the root layout is not null-checked, so it must exist when this
		// runs.
		if (MraidAd.getRootLayout(owner.view).getChildCount() > 0) {
			MraidAd.getRootLayout(owner.view).removeAllViews();
		}
	}

}
