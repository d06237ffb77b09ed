package com.welrenex;

import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

/**
 * The volume button: mutes the music stream and keeps the volume it had, or, when muted, gives the
 * kept volume back (half the maximum when the kept one is below the player's minimum). The button
 * shows the sound-off or sound-on image, and the controls show for a while.
 */
public class CloseButtonHolder implements View.OnClickListener {

	public final VideoPlayer videoPlayer;
	public final Handler handler;
	public final ImageButton closeButton;
	public final AudioManager audioManager;
	public final boolean withButtons;
	public final View view;
	public final SeekBar volumeBar;

	public CloseButtonHolder(VideoPlayer videoPlayer, Handler handler, ImageButton closeButton, AudioManager audioManager,
			boolean withButtons, View view, SeekBar volumeBar) {
		this.videoPlayer = videoPlayer;
		this.handler = handler;
		this.closeButton = closeButton;
		this.audioManager = audioManager;
		this.withButtons = withButtons;
		this.view = view;
		this.volumeBar = volumeBar;
	}

	@Override
	public void onClick(View v) {
		if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
			int volume = VideoPlayer.getSavedVolume(videoPlayer);
			if (volume < VideoPlayer.getMinVolume(videoPlayer)) {
				volume = VideoPlayer.getMaxHalfVolume(videoPlayer);
			}
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
			VideoPlayer.getExecutor(videoPlayer).execute(new CloseButtonLoader14(this));
		} else {
			videoPlayer.muteVolume();
			VideoPlayer.getExecutor(videoPlayer).execute(new CloseButtonLoader13(this));
		}
		view.setVisibility(withButtons ? View.VISIBLE : View.GONE);
		volumeBar.setVisibility(VideoPlayer.isPlaying(videoPlayer) && withButtons ? View.VISIBLE : View.GONE);
		VideoPlayer.getBackgroundExecutor(videoPlayer).execute(VideoPlayer.getVolumeTask(videoPlayer));
	}
}
