/*
 * Gets a drawable from the video player's pauseDemoLoader and posts it through the parent's
 * handler in a CloseButtonPoster; on a LoadException it logs a warning and posts nothing.
 */
package com.welrenex;

import android.graphics.drawable.BitmapDrawable;

public class CloseButtonLoader implements Runnable {
	public final ReplayClickListener parent;

	public CloseButtonLoader(ReplayClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		try {
			final BitmapDrawable drawable = ((DrawableHolder) VideoPlayer.getHolder(parent.videoPlayer).pauseDemoLoader.get()).getDrawable();
			parent.handler.post(new CloseButtonPoster(this, drawable));
		} catch (LoadException e) {
			VideoPlayer.getLogger().warnError("<VideoPlayer><5>, couldn't load close", e);
		}
	}
}
