/*
 * Click handler for a native ad's call-to-action view: it logs the click and runs the click
 * Runnable taken from the ad's assets.
 */
package com.welrenex;

import android.view.View;

import com.welrenex.android.nativeads.NativeAdAssets;

public final class CtaClickListener implements View.OnClickListener {

	public final NativeAdAssets assets;

	public CtaClickListener(NativeAdAssets assets){
		this.assets = assets;
	}
	

	@Override
	public void onClick(View v){
		NativeAdBinder.getLogger().info("highlander cta clicked");
        // The click Runnable runs synchronously on the thread that delivers the click.
        assets.getClickRunnable().run();
	}
}
