package com.welrenex;

import android.text.TextUtils;

public class SubstitutionUtil {

	public static final Logger logger = LoggerFactory.getLogger(SubstitutionUtil.class);

	/**
	 * Checks the properties for suffixes 1 to 20; the first whose value equals placementId and has
	 * a non-empty "_substitute" property wins. Otherwise the id is returned unchanged.
	 */
	public static String substituteId(AdType TYPE, String placementId) {

		System.currentTimeMillis();
		try {
			for (int o = 1; o <= 20; o++) {

				String oStr = AdType.getDebugIdKey(TYPE) + o;
				String oStrSubstitute = oStr + "_substitute";
				String originalId = DeviceUtils.getSystemProperty(oStr);
				if (!TextUtils.isEmpty(originalId) && originalId.equals(placementId)) {
					String substituteId = DeviceUtils.getSystemProperty(oStrSubstitute);
					if (!TextUtils.isEmpty(substituteId)) {
						placementId = substituteId;
						logger.warn("PlacementSubstitionUtil substituting original id-" + o + " " + originalId + " to " + substituteId + " for ad type: " + TYPE);
						return placementId;
					}
				}
			}
		} catch (Exception e) {
			// On any failure the original id is returned.
			e.printStackTrace();
		}
		return placementId;
	}

	public enum AdType {
		BANNER, INTERSTITIAL, NATIVE, POSTITIAL;

		public final String debugIdKey;

		AdType() {
			// Every type gets the same key prefix, so one set of properties serves all types.
			debugIdKey = "debug.welrenex.id";
		}

		public static String getDebugIdKey(AdType arg) {
			return arg.debugIdKey;
		}
	}
}
