package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The image shown where an ad gives no image URL: one grey pixel, scaled by the view.
 */
public final class PlaceholderFactory {

	private PlaceholderFactory() {
	}

	public static Bitmap getPlaceholderBitmap() {
		Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.LTGRAY);
		return bitmap;
	}
}
