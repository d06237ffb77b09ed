package com.welrenex;

/**
 * URL video, when the ad is shown: sends the start beacons, tells the listener the video started,
 * starts it muted and watches the playback (VideoPlaybackMonitor).
 */
public class RenderStartTask implements Runnable {

	public final RenderSetupTask renderer;
	public final AdData videoView;
	public final VideoPlayer player;

	public RenderStartTask(RenderSetupTask renderer, AdData videoView, VideoPlayer player) {
		this.renderer = renderer;
		this.videoView = videoView;
		this.player = player;
	}

	@Override
	public void run() {
		AdLoaderActivity ad = renderer.owner.owner;
		BeaconSender.send(new ConnectivityChecker(AdLoaderActivity.getContext(ad)),
				AdLoaderActivity.getAdLoader(ad).replaceAll(AdLoaderActivity.getProperties(ad).getStartUrls()),
				ad.getSafeParams().get("USER_AGENT"));
		renderer.owner.callback.onVideoStarted();
		player.muteVolume();
		player.hideControls();
		StopWatch stopWatch = new StopWatch();
		stopWatch.start();
		AdLoaderActivity.getAdConfig(ad).getFormatConfig().post(new VideoPlaybackMonitor(this, stopWatch));
	}
}
