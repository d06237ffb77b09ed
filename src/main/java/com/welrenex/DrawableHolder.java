/*
 * Marker that holds one BitmapDrawable, returned by getDrawable.
 */
package com.welrenex;

import android.graphics.drawable.BitmapDrawable;

public class DrawableHolder implements Marker {
	public final BitmapDrawable drawable;
	
	public BitmapDrawable getDrawable() {
		return drawable;
	}
	
	public DrawableHolder(BitmapDrawable drawable) {
		super();
		this.drawable = drawable;
	}
}
