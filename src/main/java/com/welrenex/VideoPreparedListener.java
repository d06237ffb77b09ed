package com.welrenex;

import android.media.MediaPlayer;

/**
 * The player's prepared hook: marks the player as playing-ready and tells the started callback.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

	public final VideoPlayer player;
	public final Mapper<Void, VideoPlayer> started;

	public VideoPreparedListener(VideoPlayer player, Mapper<Void, VideoPlayer> started) {
		this.player = player;
		this.started = started;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		VideoPlayer.setPlaying(player, true);
		if (started != null) {
			started.apply(player);
		}
	}
}
