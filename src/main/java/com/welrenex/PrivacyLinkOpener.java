/*
 * Runnable that opens the native ad's privacy link with an ACTION_VIEW intent. It uses a fixed
 * fallback URL when the link is null and logs any failure to start.
 */
package com.welrenex;

import android.content.Intent;
import android.net.Uri;

public class PrivacyLinkOpener implements Runnable {
	public final NativeAdRenderTask owner;
	public final String url;

	@Override
	public void run() {
		NativeAdController.getLogger().debug("native privacy clicked");
		try {
			String toOpen = url != null ? url : "http://www.google.com";
			Intent intent = new Intent("android.intent.action.VIEW");
			// NEW_TASK lets the intent start from a context that is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse(toOpen));
			NativeAdController.getContext(this.owner.owner).startActivity(intent);
		} catch (Exception e) {
			NativeAdController.getLogger().error("ERROR", e);
		}
	}

	public PrivacyLinkOpener(NativeAdRenderTask owner, String url) {
		this.owner = owner;
		this.url = url;
	}
}
