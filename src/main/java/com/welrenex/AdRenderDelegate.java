/*
 * Chooses and wraps the ad renderer for one response. The constructor reads engine-type keys from
 * the parameters its superclass exposes and builds the renderer from the first key with a
 * non-empty value, in the fixed order webview URL, video URL, MRAID, VAST, image, custom video.
 * The reset, complete and result callbacks then forward to that renderer. When no key has a value
 * the constructor throws rather than leave renderer unassigned.
 */
package com.welrenex;

import java.util.Map;

public class AdRenderDelegate extends ClickTracker {

	public AdRenderDelegate(final AdConfig config, final Map<String, String> extras,
			final AdEventListener5 adEventListener) throws HighlanderException {
		super(extras);
		final String webviewUrl = (String) getSafeParams().get("SELECT_ENGINE_TYPE_URL_WEBVIEW");
		final String videoUrl = (String) getSafeParams().get("SELECT_ENGINE_TYPE_URL_VIDEO");
		final String MRAID = (String) getSafeParams().get("SELECT_ENGINE_TYPE_MRAID");
		final String VAST = (String) getSafeParams().get("SELECT_ENGINE_TYPE_VAST");
		final String image = (String) getSafeParams().get("SELECT_ENGINE_TYPE_IMAGE");
		final String customVideo = (String) getSafeParams().get("SELECT_ENGINE_TYPE_CUSTOM_VIDEO");
		
		// Only the first matching key counts: with both the MRAID and image keys set, only
		// buildRewardedAd runs.
		if (webviewUrl != null && !webviewUrl.isEmpty()) {
			logger.debug("selected webview render engine " + webviewUrl);
			renderer = config.buildInterstitial(config, extras, adEventListener);
		} else if (videoUrl != null && !videoUrl.isEmpty()) {
			logger.debug("selected webview render engine " + webviewUrl);
			renderer = config.buildAdView(config, extras, adEventListener);
		} else if (MRAID != null && !MRAID.isEmpty()) {
			logger.debug("selected mraid render engine " + MRAID);
			renderer =  config.buildRewardedAd(config, extras, adEventListener);
		} else if (VAST != null && !VAST.isEmpty()) {
			logger.debug("selected vast render engine " + MRAID);
			renderer =  config.buildVideoAd(config, extras, adEventListener);
		} else if (image != null && !image.isEmpty()) {
			logger.debug("selected image render engine " + MRAID);
			renderer = config.buildBanner(config, extras, adEventListener);
		} else if (customVideo != null && !customVideo.isEmpty()) {
			logger.debug("selected custom video engine " + customVideo);
			renderer = config.buildNativeAd(config, extras, adEventListener);
		} else {
			// Empty values count as absent, so a map whose engine-type keys all hold empty strings
			// ends here and the ad fails.
			logger.debug("couldn't detect ad type");
			throw new HighlanderException("Could not render ad unit");
		}
	}

	public final AdEventListener4 renderer;
	
	public final static Logger logger = LoggerFactory.getLogger(AdRenderDelegate.class);

	@Override
	public void onReset() {
		renderer.onReset();
	}

	@Override
	public void onComplete() {
		logger.info("ad view shown " + renderer);
		if (renderer != null) {
			renderer.onComplete();
		}
	}

	@Override
	public void onResult(final AdEventListener zl)
			throws HighlanderException {
		renderer.onResult(zl);
	}
}
