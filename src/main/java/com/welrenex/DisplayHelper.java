package com.welrenex;

import android.content.Context;

/**
 * Turns the dp sizes an MRAID creative asks for into pixels of the screen the ad is on.
 */
public class DisplayHelper {

	public final Context context;
	public final float density;

	public DisplayHelper(Context context, float density) {
		this.context = context;
		this.density = density;
	}

	public int toPixels(int dp) {
		return Math.round(dp * density);
	}
}
