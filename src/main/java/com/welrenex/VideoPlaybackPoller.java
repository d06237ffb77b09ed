package com.welrenex;

/**
 * Polls every 100 ms until playback starts. Once started it stays started, and polling continues
 * until playback stops or tracking is done.
 */
public class VideoPlaybackPoller implements Runnable {

	public boolean playbackStarted = false;
	public final VideoStartTask owner;

	@Override
	public void run() {

		VideoAdController2.getLogger().info("URLVideoRenderEngine X Video shown before playing checks");
		
		if (!playbackStarted && !VideoAdController2.getPlayer(owner.owner.params.layout).isPlaying()) 
			owner.owner.adState.postDelayed(this, 100);
		else {
			playbackStarted = true;
			VideoAdController2.getLogger().info("URLVideoRenderEngine X Video shown after playing checks");
			VideoAdController2.getProgressTracker(owner.owner.params.layout).update();
			// If playback stopped before tracking is done, polling just ends, with no close beacon
			// and no companion.
			if (VideoAdController2.getProgressTracker(owner.owner.params.layout).isDone() || !VideoAdController2.getPlayer(owner.owner.params.layout).isPlaying()) {
				if(!VideoAdController2.getProgressTracker(owner.owner.params.layout).isDone())
					return; 

				BeaconSender.send(new ConnectivityChecker(VideoAdController2.getContext(owner.owner.params.layout)), VideoAdController2.getCloseHandler(owner.owner.params.layout).resolve(VideoAdController2.getConfig(owner.owner.params.layout).getTrackingUrl()),

						(String)owner.owner.params.layout.getExtras().get("USER_AGENT"));

				// The state is cleared before the companion is shown 500 ms later.
				owner.owner.params.adState.setState(false);


				owner.owner.adState.postDelayed(new CompanionImageTask(this), 500);
			} else
				VideoAdController2.getProgressTracker(owner.owner.params.layout).handler
				.postDelayed(this, 100);

		}
	}

	public VideoPlaybackPoller(VideoStartTask videoStartTask) {
		owner = videoStartTask;
	}
}
