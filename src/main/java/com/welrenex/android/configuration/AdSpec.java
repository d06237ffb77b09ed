package com.welrenex.android.configuration;

/**
 * The kinds of ad a schema can build, each with the ad-type number that slot configs and schemas
 * use for it.
 */
public enum AdSpec {
	VIDEO(1), RICH_MEDIA_GENERIC(2), STATIC_INTERSTITIAL(3), STATIC_MREC(4), STATIC_BANNER(5), RICH_MEDIA_MREC(6),
	RICH_MEDIA_BANNER(7), RICH_MEDIA_INTERSTITIAL(8), STATIC_INTERSTITIAL_LANDSCAPE(9),
	RICH_MEDIA_INTERSTITIAL_LANDSCAPE(10), TABLET_STATIC_INTERSTITIAL_LANDSCAPE(11), TABLET_STATIC_INTERSTITIAL(12),
	TABLET_RICH_MEDIA_INTERSTITIAL(13), TABLET_RICH_MEDIA_INTERSTITIAL_LANDSCAPE(14), STATIC_LEADERBOARD(15),
	STATIC_SKYSCRAPER(16), RICH_MEDIA_LEADERBOARD(17), RICH_MEDIA_SKYSCRAPER(18), VIDEO_TABLET(19), NATIVE(30),
	DATA_PUSH(900), REWARDED_VIDEO_TABLET(901), REWARDED_VIDEO(902);

	public final int adType;

	AdSpec(int adType) {
		this.adType = adType;
	}

	/**
	 * Null for a number no spec has.
	 */
	public static AdSpec forAdType(int adType) {
		for (AdSpec spec : values()) {
			if (spec.adType == adType) {
				return spec;
			}
		}
		return null;
	}
}
