package com.welrenex;

import android.graphics.drawable.Drawable;

/**
 * Sets the replayed player's play/pause button image.
 */
public class CloseButtonPoster implements Runnable {
	public final CloseButtonLoader loader;
	public final Drawable drawable;

	public CloseButtonPoster(CloseButtonLoader loader, Drawable drawable) {
		this.loader = loader;
		this.drawable = drawable;
	}

	@Override
	public void run() {
		VideoPlayer.getCloseButton(loader.parent.videoPlayer).setImageDrawable(drawable);
	}
}
