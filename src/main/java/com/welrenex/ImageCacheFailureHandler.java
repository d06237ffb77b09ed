package com.welrenex;

/**
 * Hears whether a native ad's icon and main image made it into the cache before the ad is shown;
 * a failure is logged, the ad still shows (its image views stay empty).
 */
public class ImageCacheFailureHandler implements ImageCacheUtil.ImageCacheCallback {

	public final NativeAdController owner;

	public ImageCacheFailureHandler(NativeAdController owner) {
		this.owner = owner;
	}

	@Override
	public void onImagesCached() {
		NativeAdController.getLogger().info("native images cached for " + owner.getPlacementId());
	}

	@Override
	public void onFailed() {
		NativeAdController.getLogger().warn("native images not cached for " + owner.getPlacementId());
	}
}
