package com.welrenex;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Routes link loads from VAST companion content through the shared click handler.
 */
public class VastWebViewClient2 extends WebViewClient {
	public final WebViewClientUtils clickHandler;
	public final CompanionAdRenderer adContext;
	public final AdRequestItem listener;

	public VastWebViewClient2(CompanionAdRenderer adContext, AdRequestItem adItem) {
		this.adContext = adContext;
		this.listener = adItem;
		// Built once per client with the controller's context and the VAST creative type.
		this.clickHandler = new WebViewClientUtils(VastAdController.getContext(adContext.renderState.parent.handler.controller), CreativeType.VAST);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The URL is rendered with the controller's render context first, then processed by the
		// tracker sender.
		String finalUrl = VastAdController.getTrackerSender(adContext.renderState.parent.handler.controller).process(
				VastAdController.getRenderEngine(adContext.renderState.parent.handler.controller).render(url, adContext.renderState.parent.handler.controller.getRenderContext()));
		// A true result tells the WebView not to load the URL itself; null is passed for arguments
		// this client does not have.
		return clickHandler.shouldOverrideUrl(
				finalUrl, 
				VastAdController.getContext(adContext.renderState.parent.handler.controller), 
				view, 
				null, 
				adContext.renderState.parent.handler.controller.getSafeParams(), 
				adContext.renderState.parent.handler.listener, 
				VastAdController.getMacroResolver(adContext.renderState.parent.handler.controller), 
				VastAdController.getListener(adContext.renderState.parent.handler.controller), 
				null, 
				null, 
				null, 
				null, 
				new CollectionMergeTask(this), 
				VastAdController.getTrackerSender(adContext.renderState.parent.handler.controller), 
				VastAdController.getRenderEngine(adContext.renderState.parent.handler.controller), 
				adContext.renderState.parent.handler.controller.getRenderContext(), 
				adContext.renderState.parent.handler.controller
		);
	}
}
