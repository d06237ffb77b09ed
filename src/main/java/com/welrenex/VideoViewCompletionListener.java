package com.welrenex;

import android.media.MediaPlayer;

/**
 * The end of a VAST video played in its video view: the video is finished (complete trackers).
 */
public class VideoViewCompletionListener implements MediaPlayer.OnCompletionListener {

	public final VideoAdController owner;

	public VideoViewCompletionListener(VideoAdController owner) {
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		owner.finishVideo();
	}
}
