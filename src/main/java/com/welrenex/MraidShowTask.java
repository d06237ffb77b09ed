/*
 * Runnable that replaces the MRAID container's content with the video view, makes the player
 * visible, then calls showControls followed by hideControls. A throwable is logged, so steps
 * already taken stay applied.
 */
package com.welrenex;

import com.welrenex.imd.MraidInterface;

public class MraidShowTask implements Runnable {

	public final MraidInterface mraid;

	public MraidShowTask(final MraidInterface mraid) {
		this.mraid = mraid;
	}

	@Override
	public void run() {
		try {
			MraidInterface.getContainer(mraid).removeAllViews();
			MraidInterface.getContainer(mraid).addView(MraidInterface.getVideoView(mraid));

			MraidInterface.getVideoPlayer(mraid).setVisible(true);
			MraidInterface.getVideoPlayer(mraid).showControls();
			MraidInterface.getVideoPlayer(mraid).hideControls();
		} catch (Throwable e) {
			MraidInterface.getLogger().warnError("ERROR:", e);
		}
	}

}
