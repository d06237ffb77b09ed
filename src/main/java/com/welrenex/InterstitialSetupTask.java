/*
 * Builds interstitial video playback for a VideoAdController2: a centered layout, a VideoPlayer
 * over the cached video file and an ImpressionTracker2 bound to the controller's ad view. It then
 * gives VideoStartTask to the controller's task runner, and that task shows the ad, fires the
 * start beacons and begins progress polling. The controller's player and progress tracker are set
 * here, before VideoStartTask is queued, because that task reads the tracker's handler.
 */
package com.welrenex;

import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class InterstitialSetupTask implements Runnable {
    public final VideoCacheInitRunnable owner;
    public final Handler handler;
    public final String url;

    public InterstitialSetupTask(VideoCacheInitRunnable owner, Handler handler, String url) {
        this.owner = owner;
        this.handler = handler;
        this.url = url;
    }

    @Override
    public void run() {

        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        final RelativeLayout layout = new RelativeLayout(VideoAdController2.getContext(owner.owner));
        layout.setLayoutParams(layoutParams);
        // The player reads the local cache file through a file URI, so the video must already be
        // downloaded. The result-mapping and dismiss callbacks point back to this task.
        VideoPlayer player = new VideoPlayer(VideoAdController2.getContext(owner.owner), VideoAdController2.getAdInfo(owner.owner), Uri.fromFile(VideoAdController2.getCacheFile(owner.owner)), new NullResultMapper(this), VideoAdController2.getContainer(owner.owner), handler, VideoAdController2.getBackgroundExecutor(owner.owner), null, null, new DismissCallback(this), null, 0, false);
        player.setCompletionCallback(new VideoClickHandler(this, player));
        // The player stored on the controller is the view found by ResourceIds.AD_VIEW in the
        // container, not the VideoPlayer created above.
        VideoAdController2.setPlayer(owner.owner, (AdData) VideoAdController2.getContainer(owner.owner).findViewById(ResourceIds.AD_VIEW));
        VideoAdController2.setProgressTracker(owner.owner, new ImpressionTracker2((String) owner.owner.getSafeParams().get("USER_AGENT"), VideoAdController2.getPlayer(owner.owner), owner.owner.videoConfig, VideoAdController2.getContext(owner.owner), VideoAdController2.getExecutor(owner.owner), VideoAdController2.getCloseHandler(owner.owner)));
        VideoAdController2.getTaskRunner(owner.owner).execute(new VideoStartTask(this, player, layout, layoutParams));
    }
}
