/*
 * Maps seek bar moves to the music stream volume, and runs tasks on the player's background
 * executor when a drag starts and when it ends.
 */
package com.welrenex;

import android.media.AudioManager;
import android.widget.SeekBar;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	public final VideoPlayer controller;
	public final AudioManager audioManager;

	public VolumeSeekListener(VideoPlayer controller, AudioManager audioManager) {
		super();
		this.controller = controller;
		this.audioManager=audioManager;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user drags change the volume; progress set from code is ignored.
		if(fromUser){
			final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	        // Progress is read as a percentage: at 50 with a maximum of 15 the volume becomes 7,
	        // since 7.5 is truncated. Flags 0 shows no system volume UI.
	        float volumePercent = (float)progress/(float)100;
	        int newVolume = (int)(maxVolume * volumePercent);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		VideoPlayer.getBackgroundExecutor(controller).execute(new NoOpRunnable(this));
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		VideoPlayer.getBackgroundExecutor(controller).execute(VideoPlayer.getVolumeTask(controller));
	}

}
