/*
 * Starts video ad playback for a VAST load task. It mutes the player and calls hideControls,
 * starts a stopwatch and posts an AdRenderContext task through the ad request's format config. It
 * then asks the controller to start the media player with the companion, the video view, the
 * task's listener and the layout. Because muteVolume runs first, playback begins silent and the
 * player keeps the prior level in savedVolume.
 */
package com.welrenex;

import android.widget.RelativeLayout;

public class VideoStartRunnable implements Runnable {

	public final AdLoadTask3 owner;
	public final VideoPlayer videoPlayer;
	public final AdData videoView;
	public final RelativeLayout container;
	public final RelativeLayout.LayoutParams layoutParams;
	public VideoStartRunnable(AdLoadTask3 owner, VideoPlayer videoPlayer,
			AdData videoView, RelativeLayout container,
			RelativeLayout.LayoutParams layoutParams) {
		super();
		this.owner = owner;
		this.videoPlayer = videoPlayer;
		this.videoView = videoView;
		this.container = container;
		this.layoutParams = layoutParams;
	}
	
	@Override
	public void run() {
		VastAdController.getLog().info("player.mute and player.start VIDEO");
		videoPlayer.muteVolume();
		videoPlayer.hideControls();
		
		final StopWatch sw=new StopWatch();
		// The stopwatch is started just before the AdRenderContext task is posted, and the task is
		// given it, so its timing counts from this start.
		sw.start();
		Runnable everyTwoSeconds=new AdRenderContext(this,sw);
		VastAdController.getAdRequest(owner.owner).getFormatConfig().post(everyTwoSeconds);
		VastAdController.runStartMediaPlayer(owner.owner, VastAdController.getCompanion(owner.owner),videoView, owner.listener, null, owner.layout);
		
	}

}
