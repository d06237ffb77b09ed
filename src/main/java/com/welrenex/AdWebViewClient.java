package com.welrenex;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Client of a web view WebAdRenderer renders into: marks the ad loaded when its page is, and
 * routes taps like a web ad's (click trackers once, then the launch rules of WebViewClientUtils).
 */
public class AdWebViewClient extends WebViewClient {

	public final WebAdRenderer owner;
	public final AdEventListener listener;
	public final ValueHolder<View> holder;
	public final WebViewClientUtils utils;
	public final ClickCoordinatesEngine coordinates;

	public AdWebViewClient(WebAdRenderer owner, AdEventListener listener, ValueHolder<View> holder) {
		this.owner = owner;
		this.listener = listener;
		this.holder = holder;
		this.utils = new WebViewClientUtils(WebAdRenderer.getContext(owner), CreativeType.URL_WEBVIEW);
		this.coordinates = new ClickCoordinatesEngine(owner.getSafeParams());
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		WebAdRenderer.setLoaded(owner, true);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		url = WebAdRenderer.getUrlBuilder(owner).replacePlaceholders(coordinates.replacePlaceholders(url, owner.getPointState()));
		return utils.shouldOverrideUrl(url, WebAdRenderer.getContext(owner), view, (ValueHolder) holder, owner.getParams(), listener,
				WebAdRenderer.getRequestParams(owner), WebAdRenderer.getLoadListener(owner), null, null, null, null, new RendererClickTrackers(owner),
				WebAdRenderer.getUrlBuilder(owner), coordinates, owner.getPointState(), owner);
	}
}
