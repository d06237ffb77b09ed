package com.welrenex;

import android.widget.RelativeLayout;

/**
 * Dismiss handling of an ad rendered into a given web view: ON_DISMISSED_JS runs on dismiss, and
 * the wrapper and the web view fill their parents on stop.
 */
public class WebAdLayoutCallback implements LifecycleListener {

	public final WebAdRenderer owner;
	public final RelativeLayout layout;

	public WebAdLayoutCallback(WebAdRenderer owner, RelativeLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	@Override
	public void onStart() {
		String script = owner.getSafeParams().get("ON_DISMISSED_JS");
		if (script != null) {
			WebViewScripts.runScript(script, WebAdRenderer.getWebView(owner));
		}
	}

	@Override
	public void onStop() {
		WebAdView.fillParent(layout);
		WebAdView.fillParent(WebAdRenderer.getWebView(owner));
	}
}
