package com.welrenex;

import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public class VideoProgressTracker implements Runnable {

	public final VideoPlayer player;
	public final AudioManager audioManager;
	public final SeekBar volumeBar;
	public final Handler handler;
	public final SeekBar progressBar;
	public final TextView timeLabel;
	public final  View controls;

	public VideoProgressTracker(final VideoPlayer player, final AudioManager audioManager, final SeekBar volumeBar,
			final Handler handler, final SeekBar progressBar, final TextView timeLabel, final View controls){
		this.player = player;
		this.audioManager = audioManager;
		this.volumeBar = volumeBar;
		this.handler = handler;
		this.progressBar = progressBar;
		this.timeLabel = timeLabel;
		this.controls = controls;
	}

	@Override
	public void run() {
	
		try {
			
			int currentVolume = audioManager.getStreamVolume
				    (AudioManager.STREAM_MUSIC);
			
			// The float cast avoids integer division. For example, volume 7 of max 15 gives 0.466,
			// and the int cast truncates it to 46.
			float percentage = (float )currentVolume/audioManager.getStreamMaxVolume
				    (AudioManager.STREAM_MUSIC);
			
			int volume = (int) (100*percentage);
			
			volumeBar.setProgress(volume);

			// The loop runs for about 3000 ms and posts an update every 50 ms, so roughly 60
			// updates.
			long targetEnd = System.currentTimeMillis() + 3000;

			// keep the controls updated for three seconds, then hide them
			while (System.currentTimeMillis() < targetEnd) {

				int currentTime = VideoPlayer.getVideoView(player)
						.getCurrentPosition();
				int maxTime = VideoPlayer.getVideoView(player).getDuration();

				// For example, 125000 ms becomes 125 s, which is 2 minutes and 5 seconds.
				int seconds = currentTime / 1000;
				int minutes = seconds / 60;
				seconds = seconds % 60;

				handler.post(new ProgressUpdater2( this,
						(int) (100 * ((float) currentTime / (float) maxTime)),
						minutes, seconds));

				Thread.sleep(50L);

			}

			handler.post(new ViewHider( this));

		} catch (InterruptedException interruptedException) {
			VideoPlayer.getLogger().debugError("<VideoPlayer><2>, INTERRUPTED", interruptedException);
		}


	}
}
