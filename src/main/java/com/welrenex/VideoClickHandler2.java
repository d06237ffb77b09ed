package com.welrenex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

/**
 * Handles a click on the video ad. Nothing happens unless ad.sourceUrl is set, and the click
 * beacons are sent before the landing page opens.
 */
public class VideoClickHandler2 implements Mapper<Void, ClickCoordinatesEngine.ClickPoints> {
	public final RenderSetupTask ad ;
	public final AdData player;
	public final VideoPlayerHost playbackController;
 
	public VideoClickHandler2(RenderSetupTask ad, AdData player,
			VideoPlayerHost playbackController) {
		this.ad = ad;
		this.player = player;
		this.playbackController = playbackController;
	}


	@Override
    public Void apply(ClickCoordinatesEngine.ClickPoints points) {
        if(ad.sourceUrl != null) {
            // A click during playback is ignored when CLICK_AFTER_COMPLETE is exactly "true". This
            // check is case-sensitive; FIRE_COMPLETES_ON_CLICK below ignores case.
            if(player.isPlaying() && Boolean.toString(true).equals(ad.owner.videoAdController.getParameters().get("CLICK_AFTER_COMPLETE"))) {
                return null;
            }
            // Complete beacons go out ahead of the click beacons, so the video also counts as
            // completed.
            if(Boolean.toString(true).equalsIgnoreCase(ad.owner.videoAdController.getParameters().get("FIRE_COMPLETES_ON_CLICK"))) {
                BeaconSender.send(new ConnectivityChecker(VideoAdController.getContext(ad.owner.videoAdController
                )), VideoAdController.getAdLoader(ad.owner.videoAdController).resolveUrls(VideoAdController.getProperties(ad.owner.videoAdController).getCompleteUrls()), ad.owner.videoAdController.getParameters().get("USER_AGENT"));
            }
            ad.owner.videoHolder.setActive(false);
            VideoAdController.getLog().info("Video clicked");
            BeaconSender.send(new ConnectivityChecker(VideoAdController.getContext(ad.owner.videoAdController
            )), VideoAdController.getAdLoader(ad.owner.videoAdController).resolveUrls(VideoAdController.getProperties(ad.owner.videoAdController).getClickUrls()), ad.owner.videoAdController.getParameters().get("USER_AGENT"));
            if(playbackController.getVideoLayout().isPlaying()) {
                playbackController.getVideoLayout().pause();
            }
            RelativeLayout progress = (RelativeLayout)new ProgressLayoutFactory(VideoAdController.getContext(ad.owner.videoAdController
            )).createLayout();
            RelativeLayout fullscreenProgress = new RelativeLayout(VideoAdController.getContext(ad.owner.videoAdController
            ));
            // -16777216 is 0xFF000000, opaque black.
            fullscreenProgress.setBackgroundColor(-16777216);
            // The black backdrop is added first so the progress layout sits on top of it.
            VideoAdController.getLayout(ad.owner.videoAdController
            ).addView(fullscreenProgress);
            VideoAdController.getLayout(ad.owner.videoAdController
            ).addView(progress);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(ad.sourceUrl));
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. The launch
            // itself is posted 100 ms later on the main handler, after the overlay has been added.
            if(!(VideoAdController.getContext(ad.owner.videoAdController
            ) instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }

            (new SafeHandler()).postDelayed(new ClickLaunchRunnable(this, intent), 100L);
        }

        // Always returns null, whether or not the click was handled.
        return null;
    }
}
