/*
 * Starts interstitial video playback once InterstitialSetupTask has built the player. It shows the
 * controller, sends the start beacons with the user agent and reports the start to the setup
 * callback. It then mutes the player, hides its controls and posts VideoPlaybackPoller to the
 * progress tracker's handler.
 */
package com.welrenex;

import android.widget.RelativeLayout;

import java.util.Collection;

public class VideoStartTask implements Runnable {
    public final InterstitialSetupTask owner;
    public final VideoPlayer player;
    public final RelativeLayout layout;
    public final RelativeLayout.LayoutParams params;

    public VideoStartTask(InterstitialSetupTask owner, VideoPlayer player, RelativeLayout layout, RelativeLayout.LayoutParams params) {
        this.owner = owner;
        this.player = player;
        this.layout = layout;
        this.params = params;
    }

    @Override
    public void run() {
        // The controller is shown before any beacon is sent or the start is reported.
        VideoAdController2.show(owner.owner.owner);
        ConnectivityChecker connectivityChecker = new ConnectivityChecker(VideoAdController2.getContext(owner.owner.owner));
        TimeStampEngine closeHandler = VideoAdController2.getCloseHandler(owner.owner.owner);
        Collection<String> startUrls = VideoAdController2.getConfig(owner.owner.owner).getStartUrls();
        // The start beacons, their placeholders filled.
        Collection<String> response = closeHandler.replaceAll(startUrls);
        String userAgent = (String) owner.owner.owner.getSafeParams().get("USER_AGENT");
        BeaconSender.send(connectivityChecker, response, userAgent);
        owner.owner.callback.onVideoStarted();
        VideoAdController2.getLogger().info("player.mute and player.start");

        player.muteVolume();
        player.hideControls();
        new StopWatch().start();
        VideoPlaybackPoller callback = new VideoPlaybackPoller(this);
        // InterstitialSetupTask set the progress tracker before queuing this task, so its handler
        // is available here to run the poller.
        VideoAdController2.getProgressTracker(owner.owner.owner).handler.post(callback);
    }
}
