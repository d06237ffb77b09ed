package com.welrenex;

/**
 * Polls a playing VAST video every two seconds: each pass lets its VideoAdController send what
 * playback has passed; once the video is finished the companion is shown (CompanionAdRenderer).
 * A video that has not started within 30 s is reported as an error.
 */
public class AdRenderContext implements Runnable {

	public final VideoStartRunnable videoStart;
	public final StopWatch stopWatch;
	public boolean started;

	public AdRenderContext(VideoStartRunnable videoStart, StopWatch stopWatch) {
		this.videoStart = videoStart;
		this.stopWatch = stopWatch;
	}

	@Override
	public void run() {
		VastAdController ad = videoStart.owner.owner;
		VideoAdController video = VastAdController.getCompanion(ad);
		started |= videoStart.videoView != null && videoStart.videoView.isPlaying();
		video.logMediaState();
		if (video.isFinished()) {
			new CompanionAdRenderer(this).run();
		} else if (!started && stopWatch.getTime() > 30000) {
			videoStart.owner.listener.onError(new HighlanderException("failed to start"));
		} else {
			VastAdController.getAdRequest(ad).getFormatConfig().postDelayed(this, 2000);
		}
	}
}
