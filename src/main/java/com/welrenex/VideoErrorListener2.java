package com.welrenex;

import android.media.MediaPlayer;

public class VideoErrorListener2 implements MediaPlayer.OnErrorListener {
	public final AdData videoView;

	public VideoErrorListener2(final AdData videoView) {
		this.videoView = videoView;
	}

	@Override
	public boolean onError(final MediaPlayer mp, final int what, final int extra) {
		// -1 is written to both states before any listener runs.
		AdData.setPlayState(videoView, -1);
		AdData.setLoadState(videoView, -1);
		if (AdData.getMediaController(videoView) != null) {
			AdData.getMediaController(videoView).hide();
		}

		/* If an error handler has been supplied, use it and finish. */
		if (AdData.getErrorListener(videoView) != null) {
			// Passes the view's own player. A true result from the supplied listener ends handling
			// here.
			if (AdData.getErrorListener(videoView).onError(AdData.getMediaPlayer(videoView), what, extra)) {
				return true;
			}
		}

		/* Otherwise log the error, but only while attached to a window. */
		if (videoView.getWindowToken() != null) {
			AdData.getLogger().error("ERROR:" + what);
		}
		// Always returns true, which tells MediaPlayer the error was handled, so its completion
		// listener is not called.
		return true;
	}
}
