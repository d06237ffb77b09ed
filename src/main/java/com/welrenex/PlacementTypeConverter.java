package com.welrenex;

/**
 * The number a placement type is logged under.
 */
public class PlacementTypeConverter {

	public static int convert(AdPlacementType type) {
		switch (type) {
		case AFTER_EXIT_HOME:
			return 1;
		case AFTER_EXIT_BACK:
			return 2;
		case INTERSTITIAL:
			return 3;
		default:
			return 4;
		}
	}
}
