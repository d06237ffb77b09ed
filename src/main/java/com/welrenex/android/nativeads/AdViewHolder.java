package com.welrenex.android.nativeads;

import android.view.View;

import com.welrenex.engine.loader.LoadedAd;

/**
 * A native ad's filled-in view with its assets and the loaded ad behind them.
 */
public class AdViewHolder {
	public final View view;
	public final NativeAdAssets assets;
	public final LoadedAd loadedAd;

	public AdViewHolder(View view, NativeAdAssets assets, LoadedAd loadedAd) {
		this.view = view;
		this.assets = assets;
		this.loadedAd = loadedAd;
	}

	public View getView() {
		return view;
	}

	public NativeAdAssets getAssets() {
		return assets;
	}
}
