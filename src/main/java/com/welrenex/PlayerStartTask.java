/*
 * Starts the player's video view and then reapplies the volume through refreshVolume, in that
 * order.
 */
package com.welrenex;

public class PlayerStartTask implements Runnable {

	public final VideoPlayer playbackController;

	
	public PlayerStartTask(VideoPlayer playbackController){
		this.playbackController = playbackController;
	}

	@Override
	public void run() {
		VideoPlayer.getVideoView(playbackController).start();
		playbackController.refreshVolume();
	}
}
