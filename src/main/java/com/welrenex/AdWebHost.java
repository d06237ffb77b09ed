package com.welrenex;

import android.content.Context;
import android.webkit.WebView;

import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Host of a JS (VPAID) ad page: what WebViewSetupTask builds its web view and page from. The
 * page's text comes from the properties: WEBVIEW_CONTENT, BASE_URL and the script pieces under
 * the keys named below; the same context, SDK config, properties, engine callbacks and executor
 * an ad object is built with go to the page's JSInterface.
 */
public class AdWebHost {

	public static final Logger LOG = LoggerFactory.getLogger(AdWebHost.class);

	public final Context context;
	public final AdConfig storage;
	public final Map<String, String> properties;
	public final AdEventListener5 settings;
	public final ExecutorService ex;
	public WebView webView;

	public AdWebHost(Context context, AdConfig storage, Map<String, String> properties, AdEventListener5 settings, ExecutorService ex) {
		this.context = context;
		this.storage = storage;
		this.properties = properties;
		this.settings = settings;
		this.ex = ex;
	}

	public static Logger getLog() {
		return LOG;
	}

	public void setWebView(WebView webView) {
		this.webView = webView;
	}

	public WebView get() {
		return webView;
	}

	public String getContent() {
		return properties.get("WEBVIEW_CONTENT");
	}

	public String getBaseUrl() {
		return properties.get("BASE_URL");
	}

	public String getFrontJavascript() {
		return properties.get("FRONT_JAVASCRIPT");
	}

	public String getBackJavascript() {
		return properties.get("BACK_JAVASCRIPT");
	}

	public String getMiddleJavascript() {
		return properties.get("MIDDLE_JAVASCRIPT");
	}

	public String getVariablesScript() {
		return properties.get("VARIABLES_SCRIPT");
	}

	public String getUrlMiddleJavascript() {
		return properties.get("URL_MIDDLE_JAVASCRIPT");
	}

	public String getUrlBackJavascript() {
		return properties.get("URL_BACK_JAVASCRIPT");
	}
}
