/*
 * MediaPlayer listener that copies the player's video dimensions into the AdData surface and fixes
 * its holder's size to match.
 */
package com.welrenex;

import android.media.MediaPlayer;

public class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
	public final AdData surface;
						
	public VideoSizeListener(AdData surface) {
		this.surface = surface;
	}
						
	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		AdData.setVideoWidth(surface, mp.getVideoWidth());
		AdData.setVideoHeight(surface, mp.getVideoHeight());
		// Sizes come from the player, not from the callback arguments. If the player reports 0x0
		// before the size is known, the holder is left unchanged.
		if (AdData.getVideoWidth(surface) != 0 && AdData.getVideoHeight(surface) != 0) {
			surface.getHolder().setFixedSize(AdData.getVideoWidth(surface), AdData.getVideoHeight(surface));
		}
	}
}
