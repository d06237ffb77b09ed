/*
 * Runnable that fetches the close-button drawable from the video player's holder, then posts an
 * ImageDrawableSetter through the close button to apply it.
 */
package com.welrenex;

import android.graphics.drawable.BitmapDrawable;

public class CloseButtonLoader13 implements Runnable {

	public final CloseButtonHolder owner;

	public CloseButtonLoader13(CloseButtonHolder closeButtonHolder) {
		this.owner=closeButtonHolder;
	}

	@Override
	public void run() {
		try {
				BitmapDrawable obj = ((DrawableHolder) VideoPlayer.getHolder(owner.videoPlayer).soundDemoLoader.get()).getDrawable();
				owner.closeButton.post(new ImageDrawableSetter(this, obj));
		}
		catch (LoadException e) {
			VideoPlayer.getLogger().warnError("<VideoPlayer><3>, couldn't load close", e);
		}
	}

}
