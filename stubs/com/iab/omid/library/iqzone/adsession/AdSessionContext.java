// Stand-in for the OM SDK's AdSessionContext: what a session measures (a WebView's HTML ad, or a
// native ad with its verification scripts) and for which partner.
package com.iab.omid.library.iqzone.adsession;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public final class AdSessionContext {

	public final Partner partner;
	public final WebView webView;
	public final String omidJs;
	public final List<VerificationScriptResource> verificationScriptResources;
	public final String customReferenceData;

	private AdSessionContext(Partner partner, WebView webView, String omidJs, List<VerificationScriptResource> resources, String customReferenceData) {
		if (partner == null) {
			throw new IllegalArgumentException("Partner is null");
		}
		this.partner = partner;
		this.webView = webView;
		this.omidJs = omidJs;
		this.verificationScriptResources = resources;
		this.customReferenceData = customReferenceData;
	}

	public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, String customReferenceData) {
		if (webView == null) {
			throw new IllegalArgumentException("WebView is null");
		}
		return new AdSessionContext(partner, webView, null, new ArrayList<>(), customReferenceData);
	}

	public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJs, List<VerificationScriptResource> resources, String customReferenceData) {
		if (omidJs == null || resources == null) {
			throw new IllegalArgumentException("OM SDK JS or verification resources are null");
		}
		return new AdSessionContext(partner, null, omidJs, new ArrayList<>(resources), customReferenceData);
	}
}
