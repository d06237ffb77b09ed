package com.welrenex;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageButton;

/**
 * Volume down to zero: loads the sound-off image for the volume button and posts it to the
 * player's handler.
 */
public class CloseButtonLoader4 implements Runnable {

	public final VideoPlayer player;
	public final ImageButton closeButton;

	public CloseButtonLoader4(VideoPlayer player, ImageButton closeButton) {
		this.player = player;
		this.closeButton = closeButton;
	}

	@Override
	public void run() {
		try {
			final BitmapDrawable drawable = ((DrawableHolder) VideoPlayer.getHolder(player).soundDemoLoader.get()).getDrawable();
			VideoPlayer.getHandler(player).post(() -> closeButton.setImageDrawable(drawable));
		} catch (LoadException e) {
			VideoPlayer.getLogger().warnError("<VideoPlayer><10>, couldn't load sound off", e);
		}
	}
}
