package com.welrenex;

import android.graphics.drawable.Drawable;

/**
 * Sets the image the CloseButtonLoader10 loaded on its button.
 */
public class CloseImageSetter implements Runnable {
	public final CloseButtonLoader10 loader;
	public final Drawable drawable;

	public CloseImageSetter(CloseButtonLoader10 loader, Drawable drawable) {
		this.loader = loader;
		this.drawable = drawable;
	}

	@Override
	public void run() {
		loader.closeButton.setImageDrawable(drawable);
	}
}
