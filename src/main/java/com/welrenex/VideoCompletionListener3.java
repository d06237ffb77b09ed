/*
 * Completion handler for an AdData video. It stores 5 as both the play and load state, hides any
 * media controller, then forwards to the registered completion listener if there is one.
 */
package com.welrenex;

import android.media.MediaPlayer;

public class VideoCompletionListener3 implements MediaPlayer.OnCompletionListener {
	public final AdData videoView; 
	public VideoCompletionListener3(final AdData videoView) {
		this.videoView = videoView;
	}
	@Override
	public void onCompletion(final MediaPlayer mp) {
		AdData.setPlayState(videoView, 5);
		AdData.setLoadState(videoView, 5);
		if (AdData.getMediaController(videoView) != null) {
			AdData.getMediaController(videoView).hide();
		}
		if (AdData.getCompletionListener(videoView) != null) {
			// The forwarded player is the one AdData holds, not the mp argument.
			AdData.getCompletionListener(videoView).onCompletion(AdData.getMediaPlayer(videoView));
		}
	}
}
