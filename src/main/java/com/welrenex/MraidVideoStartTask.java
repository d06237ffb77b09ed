/*
 * Runnable that, only when a video player exists, hides its controls and then reports the start to
 * the video listener. Any throwable is logged rather than thrown.
 */
package com.welrenex;

import com.welrenex.imd.MraidInterface;

public class MraidVideoStartTask implements Runnable {
	
	public final MraidInterface mraid;

	public MraidVideoStartTask(final MraidInterface mraid) {
		this.mraid = mraid;
	}

	@Override
	public void run() {
		try {
			if (MraidInterface.getVideoPlayer(mraid) != null) {
				MraidInterface.getVideoPlayer(mraid).hideControls();
				MraidInterface.getVideoListener(mraid).onVideoStarted();
			}
		} catch (Throwable e) {
			MraidInterface.getLogger().warnError("ERROR:",e);
		}
	}

}
