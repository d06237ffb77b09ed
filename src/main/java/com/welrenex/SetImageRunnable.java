package com.welrenex;

import android.graphics.drawable.Drawable;

/**
 * Sets the image the CloseButtonLoader8 loaded on its button.
 */
public class SetImageRunnable implements Runnable {
	public final CloseButtonLoader8 loader;
	public final Drawable drawable;

	public SetImageRunnable(CloseButtonLoader8 loader, Drawable drawable) {
		this.loader = loader;
		this.drawable = drawable;
	}

	@Override
	public void run() {
		loader.closeButton.setImageDrawable(drawable);
	}
}
