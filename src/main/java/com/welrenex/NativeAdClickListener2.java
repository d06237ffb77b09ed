/*
 * Click handler for a rendered native ad: it logs the click, then runs the click runnable from the
 * ad's assets directly on the thread that delivered the click.
 */
package com.welrenex;

import android.view.View;

import com.welrenex.android.nativeads.NativeAdAssets;

public class NativeAdClickListener2 implements View.OnClickListener {
	
	public final NativeAdRenderTask owner;
	public final NativeAdAssets assets;

	public NativeAdClickListener2(NativeAdRenderTask owner,
			NativeAdAssets assets) {
		super();
		this.owner = owner;
		this.assets = assets;
	}

	@Override
	public void onClick(final View v) {
		NativeAdController.getLogger().info("highlander ad clicked");
        assets.getClickRunnable().run();
	}

}
