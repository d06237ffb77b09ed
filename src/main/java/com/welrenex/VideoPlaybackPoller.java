/*
 * A self-reposting poll that waits for the video player to start, then every 100 ms posts progress
 * tracking until tracking completes or playback stops. On completion it sends the complete
 * beacons, tells the callback, and schedules the companion.
 */
package com.welrenex;

public class VideoPlaybackPoller implements Runnable {

	public boolean playbackStarted = false;
	public final VideoStartTask owner;

	@Override
	public void run() {

		VideoAdController2.getLogger().info("URLVideoRenderEngine X Video shown before playing checks");
		
		// Before a start is seen, it retries every 100 ms on the start task's handler; after that,
		// playbackStarted skips this wait, so a stopped player ends polling instead of waiting
		// again.
		if (!playbackStarted && !VideoAdController2.getPlayer(owner.owner.owner.owner).isPlaying()) 
			owner.owner.handler.postDelayed(this, 100);
		else {
			playbackStarted = true;
			VideoAdController2.getLogger().info("URLVideoRenderEngine X Video shown after playing checks");
			VideoAdController2.getProgressTracker(owner.owner.owner.owner).postTracking();
			// If playback stopped before tracking is done, polling just ends, with no complete beacon
			// and no companion.
			if (VideoAdController2.getProgressTracker(owner.owner.owner.owner).hasCompleted() || !VideoAdController2.getPlayer(owner.owner.owner.owner).isPlaying()) {
				if(!VideoAdController2.getProgressTracker(owner.owner.owner.owner).hasCompleted())
					return; 

				// The complete URLs pass through the close handler's replaceAll and are sent with
				// the USER_AGENT param from the ad holder.
				BeaconSender.send(new ConnectivityChecker(VideoAdController2.getContext(owner.owner.owner.owner)), VideoAdController2.getCloseHandler(owner.owner.owner.owner).replaceAll(VideoAdController2.getConfig(owner.owner.owner.owner).getCompleteUrls()),

						(String)owner.owner.owner.owner.getSafeParams().get("USER_AGENT"));

				// The listener hears the video finished before the companion is shown 500 ms later.
				owner.owner.owner.callback.onVideoFinished(false);


				owner.owner.handler.postDelayed(new CompanionImageTask(this), 500);
			} else
				VideoAdController2.getProgressTracker(owner.owner.owner.owner).handler
				.postDelayed(this, 100);

		}
	}

	public VideoPlaybackPoller(VideoStartTask videoStartTask) {
		owner = videoStartTask;
	}
}
