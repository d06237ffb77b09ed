/*
 * Handles a click on the video and never reads the click points. When the ad has a source URL, it
 * may ignore the click or send complete beacons, and it tells the callback the video finished. It
 * then sends click beacons, pauses playback and covers the layout with a black view and a progress
 * view. Last, it posts a ClickLaunchRunnable with a VIEW intent after 100 ms. It returns null in
 * every case.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

public class VideoClickHandler2 implements Mapper<Void, ClickCoordinatesEngine.ClickPoints> {
	public final RenderSetupTask ad ;
	public final AdData player;
	public final VideoPlayer playbackController;
 
	public VideoClickHandler2(RenderSetupTask ad, AdData player,
			VideoPlayer playbackController) {
		this.ad = ad;
		this.player = player;
		this.playbackController = playbackController;
	}


	@Override
    public Void apply(ClickCoordinatesEngine.ClickPoints points) {
        if(ad.sourceUrl != null) {
            // While the video plays, a CLICK_AFTER_COMPLETE value of exactly "true" makes the
            // click a no-op; this compare is case-sensitive, unlike the FIRE_COMPLETES_ON_CLICK
            // check below.
            if(player.isPlaying() && Boolean.toString(true).equals(ad.owner.owner.getSafeParams().get("CLICK_AFTER_COMPLETE"))) {
                return null;
            }
            if(Boolean.toString(true).equalsIgnoreCase(ad.owner.owner.getSafeParams().get("FIRE_COMPLETES_ON_CLICK"))) {
                BeaconSender.send(new ConnectivityChecker(AdLoaderActivity.getContext(ad.owner.owner
                )), AdLoaderActivity.getAdLoader(ad.owner.owner).replaceAll(AdLoaderActivity.getProperties(ad.owner.owner).getCompleteUrls()), ad.owner.owner.getSafeParams().get("USER_AGENT"));
            }
            ad.owner.callback.onVideoFinished(false);
            AdLoaderActivity.getLog().info("Video clicked");
            BeaconSender.send(new ConnectivityChecker(AdLoaderActivity.getContext(ad.owner.owner
            )), AdLoaderActivity.getAdLoader(ad.owner.owner).replaceAll(AdLoaderActivity.getProperties(ad.owner.owner).getClickUrls()), ad.owner.owner.getSafeParams().get("USER_AGENT"));
            if(playbackController.getVideoLayout().isPlaying()) {
                playbackController.getVideoLayout().pause();
            }
            RelativeLayout progress = (RelativeLayout)new ProgressLayoutFactory(AdLoaderActivity.getContext(ad.owner.owner
            )).createLayout();
            RelativeLayout fullscreenProgress = new RelativeLayout(AdLoaderActivity.getContext(ad.owner.owner
            ));
            fullscreenProgress.setBackgroundColor(-16777216);
            // The black view is added before the progress view, so the progress view draws on top
            // of it.
            AdLoaderActivity.getLayout(ad.owner.owner
            ).addView(fullscreenProgress);
            AdLoaderActivity.getLayout(ad.owner.owner
            ).addView(progress);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(ad.sourceUrl));
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity;
            // the other two flags keep the opened page out of recents and back history.
            if(!(AdLoaderActivity.getContext(ad.owner.owner
            ) instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }

            (new SafeHandler()).postDelayed(new ClickLaunchRunnable(this, intent), 100L);
        }

        return null;
    }
}
