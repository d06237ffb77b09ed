/*
 * Seeks the player's video view when the user drags the seek bar. Touch start pauses the video.
 * Release runs a CloseButtonLoader3, restarts playback and runs the player's volume task.
 */
package com.welrenex;

import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPlayer owner;
    public final Handler handler;
	public final TextView timeView;

	public SeekBarListener(final VideoPlayer owner, final Handler handler, final TextView timeView) {
        this.owner = owner;
        this.handler = handler;
		this.timeView = timeView;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// Progress is read as a percent of the duration: progress 25 on a 200000 ms video
			// seeks to 50000 ms and shows 0 minutes 50 seconds.
			float timeInVideo = (progress / 100f);
			int duration = VideoPlayer.getVideoView(owner).getDuration();

			int msec = (int) (timeInVideo * duration);

			VideoPlayer.getVideoView(owner).seekTo(msec);

			//update the time
			int seconds = msec / 1000;
			// For example, 150000 ms gives 150 seconds, which shows as 2 minutes and 30 seconds.
			int minutes = seconds / 60;
			seconds = seconds % 60;

			handler.post(new TimerTextUpdater(this, minutes, seconds));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		VideoPlayer.getBackgroundExecutor(owner).execute(new EmptyTask3(this));
		VideoPlayer.getVideoView(owner).pause();
	}


	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		VideoPlayer.getExecutor(owner).execute(new CloseButtonLoader3(this));
		VideoPlayer.getVideoView(owner).start();

		VideoPlayer.getBackgroundExecutor(owner).execute(VideoPlayer.getVolumeTask(owner));
	}
}
