package com.welrenex;

/**
 * Pauses the player's video view on whatever thread runs this.
 */
public class PausePlayerTask implements Runnable {

	@Override
	public void run() {
		VideoPlayerHost.getVideoView(player).pause();
	}

	public final VideoPlayerHost player;
	
	public PausePlayerTask(
			final VideoPlayerHost player) {
		this.player = player;
	}
	

}
