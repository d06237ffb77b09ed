package com.welrenex;

import android.graphics.drawable.BitmapDrawable;

/**
 * After play: loads the pause image for the play/pause button and posts it to the listener's
 * handler.
 */
public class CloseButtonLoader2 implements Runnable {

	public final PlayPauseClickListener owner;

	public CloseButtonLoader2(PlayPauseClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			final BitmapDrawable drawable = ((DrawableHolder) VideoPlayer.getHolder(owner.owner).pauseDemoLoader.get()).getDrawable();
			owner.handler.post(() -> VideoPlayer.getCloseButton(owner.owner).setImageDrawable(drawable));
		} catch (LoadException e) {
			VideoPlayer.getLogger().warnError("<VideoPlayer><8>, couldn't load pause", e);
		}
	}
}
