/*
 * Loads the close button image through the player's holder and passes the drawable to a
 * SetDrawableRunnable posted on the player's handler, so the button is changed from that handler's
 * thread. On a LoadException, a warning is logged and the button stays as it was.
 */
package com.welrenex;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageButton;

public class CloseButtonLoader5 implements Runnable {

	public final VideoPlayer player;
	public final ImageButton closeButton;

	public CloseButtonLoader5(VideoPlayer player,
			final ImageButton closeButton) {
		this.player = player;
		this.closeButton = closeButton;
	}

	@Override
	public void run() {
		try {
			DrawableHolder closeImage = (DrawableHolder) VideoPlayer.getHolder(player).soundOnDemandLoader.get();
			BitmapDrawable bd = closeImage.getDrawable();
			VideoPlayer.getHandler(player).post(new SetDrawableRunnable(this, bd));
		} catch (LoadException e) {
			VideoPlayer.getLogger().warnError(
					"<VideoPlayer><4>, couldn't load close", e);
		}
	}
}
