package com.welrenex;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageButton;

/**
 * Volume up while not playing: loads the sound-on image for the volume button and posts it to the
 * player's handler.
 */
public class CloseButtonLoader7 implements Runnable {

	public final VideoPlayer player;
	public final ImageButton closeButton;

	public CloseButtonLoader7(VideoPlayer player, ImageButton closeButton) {
		this.player = player;
		this.closeButton = closeButton;
	}

	@Override
	public void run() {
		try {
			BitmapDrawable drawable = ((DrawableHolder) VideoPlayer.getHolder(player).soundOnDemandLoader.get()).getDrawable();
			VideoPlayer.getHandler(player).post(new ImageSetter2(this, drawable));
		} catch (LoadException e) {
			VideoPlayer.getLogger().warnError("<VideoPlayer><11>, couldn't load sound on", e);
		}
	}
}
