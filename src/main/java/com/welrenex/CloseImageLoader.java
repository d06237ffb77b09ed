/*
 * Runnable that fetches the close drawable from the player's loader on the calling thread and
 * posts it through the owner's handler. A load failure is logged, and nothing is posted.
 */
package com.welrenex;

import android.graphics.drawable.BitmapDrawable;

public class CloseImageLoader implements Runnable {
	
	public final PlayPauseClickListener owner;
	
	public CloseImageLoader(final PlayPauseClickListener onClickListener) {
		owner = onClickListener;
	}

	@Override
	public void run() {
		try {
			BitmapDrawable d = ((DrawableHolder) VideoPlayer.getHolder(owner.owner).playDemoLoader.get()).getDrawable();
			owner.handler.post(new SetDrawableTask(this, d));
		} catch (LoadException e) {
			VideoPlayer.getLogger().warnError("<VideoPlayer><7>, couldn't load close", e);
		}
	}
}
