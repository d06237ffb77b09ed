/*
 * Mapper that makes the interstitial's close button visible when called. This happens only if the
 * loaded ad's session snapshot has a SHOW_CLOSE_BUTTON value containing "after_click". It always
 * returns null.
 */
package com.welrenex;

import android.view.View;

import com.welrenex.activities.InterstitialActivity;
import com.welrenex.engine.loader.LoadedAd;

import java.util.Map;

public class CloseButtonInterceptor implements Mapper<Void, Void> {

	public final InterstitialActivity activity;

	public CloseButtonInterceptor(InterstitialActivity activity) {
		this.activity = activity;
	}

	@Override
	public Void apply(Void override) {
		InterstitialActivity.getLogger().debug("intercept called");
		AdLoader3 data = InterstitialActivity.getAdController(this.activity).getConfig();
		SerializableBase ad = data.getAd();
		// For ads that are not LoadedAd, the button is left as it is.
		if (ad instanceof LoadedAd) {
			LoadedAd loadedAd = (LoadedAd) ad;
			InterstitialActivity.getLogger().debug("intercept called 1");
			Map<String, String> key = loadedAd.getRefreshedAd().getSession().snapshot();
			// Substring match, so "show_after_click" also counts; if the key is missing, contains
			// is never called.
			boolean lateShowClose = key.containsKey("SHOW_CLOSE_BUTTON") && key.get("SHOW_CLOSE_BUTTON").contains("after_click");
			InterstitialActivity.getLogger().debug("intercept called " + lateShowClose);
			if (lateShowClose) {
				View btn = this.activity.findViewById(ResourceIds.closeButtonId);
				btn.setVisibility(View.VISIBLE);
			}
		}
		return null;
	}
}
