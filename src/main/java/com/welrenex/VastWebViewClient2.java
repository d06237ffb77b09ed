/*
 * WebView client for VAST companion content that intercepts each navigation. The URL has
 * placeholders replaced by the render engine and then by the tracker sender, both using the
 * controller's point state, and the result is handed with the controller's context, params,
 * listeners and engines to a VAST click handler. Its boolean follows the WebViewClient rule: true
 * keeps the WebView from loading the URL itself.
 */
package com.welrenex;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class VastWebViewClient2 extends WebViewClient {
	public final WebViewClientUtils clickHandler;
	public final CompanionAdRenderer adContext;
	public final AdRequestItem listener;

	public VastWebViewClient2(CompanionAdRenderer adContext, AdRequestItem adItem) {
		this.adContext = adContext;
		this.listener = adItem;
		// The controller is reached through adContext.renderState.videoStart.owner.owner, so every
		// link in that chain must be non-null when this client is built.
		this.clickHandler = new WebViewClientUtils(VastAdController.getContext(adContext.renderState.videoStart.owner.owner), CreativeType.VAST);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The render engine replaces first, on the inner call, and the tracker sender works on its
		// output.
		String finalUrl = VastAdController.getTrackerSender(adContext.renderState.videoStart.owner.owner).replacePlaceholders(
				VastAdController.getRenderEngine(adContext.renderState.videoStart.owner.owner).replacePlaceholders(url, adContext.renderState.videoStart.owner.owner.getPointState()));
		// The chain is read again on each navigation, so the handler gets the controller's point
		// state at the moment of the click.
		return clickHandler.shouldOverrideUrl(
				finalUrl, 
				VastAdController.getContext(adContext.renderState.videoStart.owner.owner), 
				view, 
				null, 
				adContext.renderState.videoStart.owner.owner.getSafeParams(), 
				adContext.renderState.videoStart.owner.listener, 
				VastAdController.getMacroResolver(adContext.renderState.videoStart.owner.owner), 
				VastAdController.getListener(adContext.renderState.videoStart.owner.owner), 
				null, 
				null, 
				null, 
				null, 
				new CollectionMergeTask(this), 
				VastAdController.getTrackerSender(adContext.renderState.videoStart.owner.owner), 
				VastAdController.getRenderEngine(adContext.renderState.videoStart.owner.owner), 
				adContext.renderState.videoStart.owner.owner.getPointState(), 
				adContext.renderState.videoStart.owner.owner
		);
	}
}
