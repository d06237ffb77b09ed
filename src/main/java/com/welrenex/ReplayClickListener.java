/*
 * Click handler for replay. It queues the player's volume task if one exists, queues a
 * CloseButtonLoader on the player's executor, then restarts the video from its start.
 */
package com.welrenex;

import android.os.Handler;
import android.view.View;

public class ReplayClickListener implements View.OnClickListener{
	
	public final VideoPlayer videoPlayer;
	public final Handler handler;
	

	public ReplayClickListener(VideoPlayer videoPlayer,
			Handler handlerThread) {
		super();
		this.videoPlayer = videoPlayer;
		this.handler = handlerThread;
	}

	public void onClick(View v) {
		
		// The volume task is optional, so it goes on the background executor only when it is set.
		if (VideoPlayer.getVolumeTask(videoPlayer) != null) {
			VideoPlayer.getBackgroundExecutor(videoPlayer).execute(
					VideoPlayer.getVolumeTask(videoPlayer));
		}
		
		VideoPlayer.getExecutor(videoPlayer).execute(new CloseButtonLoader(this));
		
		// Seeking to 0 before start makes playback begin again from the first frame rather than
		// resuming at the end.
		VideoPlayer.getVideoView(videoPlayer).seekTo(0);
		VideoPlayer.getVideoView(videoPlayer).start();
	}
}
