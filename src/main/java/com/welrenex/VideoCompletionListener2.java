package com.welrenex;

import android.media.MediaPlayer;

/**
 * The end of a VAST video played by its MediaPlayer (audio): the video is finished (complete trackers).
 */
public class VideoCompletionListener2 implements MediaPlayer.OnCompletionListener {

	public final VideoAdController owner;

	public VideoCompletionListener2(VideoAdController owner) {
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		owner.finishVideo();
	}
}
