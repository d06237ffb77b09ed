/*
 * When run, pauses the video view that VideoPlayer.getVideoView returns for player.
 */
package com.welrenex;

public class PausePlayerTask implements Runnable {

	@Override
	public void run() {
		VideoPlayer.getVideoView(player).pause();
	}

	public final VideoPlayer player;
	
	public PausePlayerTask(
			final VideoPlayer player) {
		this.player = player;
	}
	

}
