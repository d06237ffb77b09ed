package com.welrenex;

public class PlayerStartTask implements Runnable {

	public final VideoPlayerHost playbackController;

	
	public PlayerStartTask(VideoPlayerHost playbackController){
		this.playbackController = playbackController;
	}

	@Override
	public void run() {
		VideoPlayerHost.getVideoView(playbackController).start();
		// Volume is refreshed after start so it applies to the started view.
		playbackController.refreshVolume();
	}
}
