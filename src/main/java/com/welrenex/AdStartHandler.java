/*
 * Runs when an ad placement starts. It logs the start and may mute the device's audio. It then
 * tells the start callback that the ad has started. The placement type passed in is not read, and
 * the result is always null.
 */
package com.welrenex;

import com.welrenex.android.configuration.AdSpec;
import com.welrenex.engine.CoreValues;

import java.util.Map;

public class AdStartHandler implements Mapper<Void, AdPlacementType> {
	public final AdProvider adController;
	public final AdSpec adSpec;
	public final Map<String, String> settings;
	public final AbstractAdLoader startCallback;

	public AdStartHandler(AdProvider owner, AdSpec adSpec, Map<String, String> settings, AbstractAdLoader startCallback) {
		super();
		this.adController = owner;
		this.adSpec = adSpec;
		this.settings = settings;
		this.startCallback = startCallback;
	}

	@Override
	public Void apply(AdPlacementType input) {
		AdProvider.getLog().info("onStart");
		// Video ads, or ads that ask for it, start muted when so configured
		if ((adSpec == AdSpec.VIDEO || adSpec == AdSpec.VIDEO_TABLET || adSpec == AdSpec.REWARDED_VIDEO || adSpec == AdSpec.REWARDED_VIDEO_TABLET
				|| "true".equalsIgnoreCase(settings.get("MUTE_ORIGINAL_VOLUME"))) && CoreValues.startMuted()) {
			// Muting goes through the provider's context, and VideoPlayer receives only that
			// context.
			VideoPlayer.muteAndSaveVolume(AdProvider.getContext(adController));
		}

		long start = System.currentTimeMillis();
		startCallback.onAdStarted();

		
		return null;
	}
}
