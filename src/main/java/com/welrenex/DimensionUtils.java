package com.welrenex;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts dp to pixels for the views the SDK builds in code.
 */
public class DimensionUtils {

	public static int toPixels(Resources resources, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
	}
}
