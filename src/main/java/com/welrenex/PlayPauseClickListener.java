/*
 * Toggles the player's video view on each click, pausing a playing video or starting a stopped
 * one, and hands related tasks to the player's executors.
 */
package com.welrenex;

import android.os.Handler;
import android.view.View;

public class PlayPauseClickListener implements View.OnClickListener {

	public final VideoPlayer owner;
	public final Handler handler;

	public PlayPauseClickListener(VideoPlayer host, Handler handler) {
		this.owner = host;
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		// When playing, EmptyTask2 goes to the background executor before the pause and
		// CloseImageLoader goes to the other executor after it. When stopped, the volume task, if
		// present, and CloseButtonLoader2 are queued before start.
		if (VideoPlayer.getVideoView(owner).isPlaying()) {
			VideoPlayer.getBackgroundExecutor(owner).execute(new EmptyTask2(this));
			VideoPlayer.getVideoView(owner).pause();
			VideoPlayer.getExecutor(owner).execute(new CloseImageLoader(this));
		} else {
			if (VideoPlayer.getVolumeTask(owner) != null) {
				VideoPlayer.getBackgroundExecutor(owner).execute(VideoPlayer.getVolumeTask(owner));
			}

			VideoPlayer.getExecutor(owner).execute(new CloseButtonLoader2(this));
			VideoPlayer.getVideoView(owner).start();
		}

	}

}
