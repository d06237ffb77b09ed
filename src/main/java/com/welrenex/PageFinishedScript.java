package com.welrenex;

/**
 * Runs the creative's JAVASCRIPT_INJECTION_ON_PAGE_FINISHED_VALUE script once its page has loaded.
 */
public class PageFinishedScript implements Runnable {

	public final VastWebViewClient owner;

	public PageFinishedScript(VastWebViewClient owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		String script = owner.container.getSafeParams().get("JAVASCRIPT_INJECTION_ON_PAGE_FINISHED_VALUE");
		if (script != null) {
			WebViewScripts.runScript(script, WebAdView.getWebView(owner.container));
		}
	}
}
