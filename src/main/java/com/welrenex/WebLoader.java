/*
 * Loads the ad's HTML into a web view, choosing the target from two params. If CONSTRUCT_ON_SHOW
 * is not "true", it loads right away into the ad's own web view. Otherwise, and only if PRE_RENDER
 * is "true", it loads into a new off-screen WebView with JavaScript enabled, driven by
 * PreRenderWebViewClient. In both paths, blank HTML means the base URL is loaded instead. When
 * OMSDK is enabled, the OMSDK script is injected into the HTML first; otherwise the HTML is loaded
 * unchanged.
 */
package com.welrenex;

import android.webkit.WebView;

import com.iab.omid.library.iqzone.ScriptInjector;

public class WebLoader implements Mapper<Void,Void> {

	public final WebAdView ad;

	public WebLoader(WebAdView ad) {
		this.ad = ad;
	}

	@Override
	public Void apply(Void from) {
		if (!"true".equals(ad.getSafeParams().get("CONSTRUCT_ON_SHOW"))) {
			WebAdView.getLog().info("CONSTRUCT_ON_SHOW IS FALSE");
			// A blank base URL stays null, so loadDataWithBaseURL falls back to its default base.
			String finalBase = null;
			if (!StringUtils.isBlank(WebAdView.getBaseUrl(ad))) {
				finalBase = WebAdView.getBaseUrl(ad);
			}
			DebugLog.log("finalBase ", WebAdView.getRenderedHtml(ad));
			// With blank HTML the page comes from finalBase, which is null if the base URL is
			// blank as well.
			if (StringUtils.isBlank(WebAdView.getRenderedHtml(ad))) {
				WebAdView.getWebView(ad).loadUrl(finalBase);
			} else if (WebAdView.isOmsdkEnabled(ad)) {
				try {
					String fixedHTML = ScriptInjector.injectScriptContentIntoHtml(WebAdView.getOmsdkScript(ad), WebAdView.getRenderedHtml(ad));
					WebAdView.getWebView(ad).loadDataWithBaseURL(finalBase, fixedHTML, "text/html", "UTF-8", "");
				} catch (IllegalArgumentException | IllegalStateException e) {
					// If script injection fails, nothing is loaded into the view and only a
					// warning is logged.
					WebAdView.getLog().warnError("ERROR with omsdk", e);
				}
			} else {
				WebAdView.getWebView(ad).loadDataWithBaseURL(finalBase, WebAdView.getRenderedHtml(ad), "text/html", "UTF-8", null);

			}
		} else if ("true".equals(ad.getSafeParams().get("PRE_RENDER"))) {
			WebAdView.getLog().info("pre rendering");
			WebView dummy = new WebView(WebAdView.getContext(ad));
			dummy.getSettings().setJavaScriptEnabled(true);
			dummy.setWebViewClient(new PreRenderWebViewClient(this));
			String finalBase = null;
			if (!StringUtils.isBlank(WebAdView.getBaseUrl(ad))) {
				finalBase = WebAdView.getBaseUrl(ad);
			}
			DebugLog.log("finalBase ", WebAdView.getRenderedHtml(ad));
			if (StringUtils.isBlank(WebAdView.getRenderedHtml(ad))) {
				dummy.loadUrl(finalBase);
			} else if (WebAdView.isOmsdkEnabled(ad)) {
				try {
					String fixedHTML = ScriptInjector.injectScriptContentIntoHtml(WebAdView.getOmsdkScript(ad), WebAdView.getRenderedHtml(ad));
					dummy.loadDataWithBaseURL(finalBase, fixedHTML, "text/html", "UTF-8", "");
				} catch (IllegalArgumentException | IllegalStateException e) {
					e.printStackTrace();
				}
			} else {
				dummy.loadDataWithBaseURL(finalBase, WebAdView.getRenderedHtml(ad), "text/html", "UTF-8", null);
			}
		}
		// The result is always null; apply is run only for its loading side effects.
		return null;
	}
}
