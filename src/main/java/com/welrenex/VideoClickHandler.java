/*
 * Handles a click on a video ad, and ignores it when there is no click-through URL. Otherwise it
 * reports the video as not finished. On a click while the controller is not paused, it also sets
 * paused, sends the click beacons, pauses playback, covers the container with a black layer and a
 * progress layout, and starts a view intent for the URL after 100 ms. Clicks while paused skip
 * those steps.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RelativeLayout;

public class VideoClickHandler implements Mapper<Void, ClickCoordinatesEngine.ClickPoints> {

	public final InterstitialSetupTask owner;
	public final VideoPlayer player;

	public VideoClickHandler(InterstitialSetupTask owner, VideoPlayer graphicsExecutor) {
		this.owner = owner;
		player = graphicsExecutor;
	}

	@Override
	public Void apply(ClickCoordinatesEngine.ClickPoints clickPoints) {

		// Without a URL the click is dropped completely, including the video-finished callback.
		if (owner.url == null) {
			return null;
		}

		VideoAdController2.getLogger().info("Video clicked");


		// With FIRE_COMPLETES_ON_CLICK, URLs resolved from getCompleteUrls() fire on every click,
		// because this runs before the paused check.
		if ("true".equalsIgnoreCase((String)owner.owner.owner.getSafeParams().get("FIRE_COMPLETES_ON_CLICK"))){
			BeaconSender.send(new ConnectivityChecker(VideoAdController2.getContext(owner.owner.owner)), VideoAdController2.getCloseHandler(owner.owner.owner).replaceAll(VideoAdController2.getConfig(owner.owner.owner).getCompleteUrls()), (String)owner.owner.owner.getSafeParams().get("USER_AGENT"));
		}

		// Runs on every click that has a URL, including ones the paused check below then stops.
		owner.owner.callback.onVideoFinished(false);

		// The first click sets paused, and clicks while it stays set return here. Beacons and the
		// intent therefore fire once until paused is cleared.
		if (VideoAdController2.isPaused(owner.owner.owner)) {
			return null;
		}

		VideoAdController2.setPaused(owner.owner.owner, true);

		VideoAdController2.getLogger().info("Video click HANDLED");




		// Two click URL lists are sent, one from the controller config and one from videoConfig,
		// each with macros replaced through the close handler.
		BeaconSender.send(new ConnectivityChecker(VideoAdController2.getContext(owner.owner.owner)), VideoAdController2.getCloseHandler(owner.owner.owner).replaceAll(VideoAdController2.getConfig(owner.owner.owner).getClickUrls()), (String)owner.owner.owner.getSafeParams().get("USER_AGENT"));


		BeaconSender.send(new ConnectivityChecker(VideoAdController2.getContext(owner.owner.owner)), VideoAdController2.getCloseHandler(owner.owner.owner).replaceAll(owner.owner.owner.videoConfig.getClickUrls()), (String)owner.owner.owner.getSafeParams().get("USER_AGENT"));



		if (player.getVideoLayout().isPlaying()) {
			player.getVideoLayout().pause();
		}

		ProgressLayoutFactory progressLayoutFactory = new ProgressLayoutFactory(VideoAdController2.getContext(owner.owner.owner));

		final RelativeLayout adLayout = (RelativeLayout) progressLayoutFactory.createLayout();

		RelativeLayout black = new RelativeLayout(VideoAdController2.getContext(owner.owner.owner));
		black.setBackgroundColor(Color.BLACK);

		// The black layer is added before the progress layout, so the progress layout draws on top
		// of it.
		VideoAdController2.getContainer(owner.owner.owner).addView(black);
		VideoAdController2.getContainer(owner.owner.owner).addView(adLayout);

		final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.url));

		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK; the
		// other two flags keep it out of recents and history.
		if (!(VideoAdController2.getContext(owner.owner.owner) instanceof Activity)) {

			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			browserIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

		}

		

		new SafeHandler().postDelayed(new StartActivityTask(this, browserIntent), 100);

		return null;
	}

}
