/*
 * Finishes a played video: it sends the complete-tracking URLs with placeholders replaced, using
 * the USER_AGENT param, tells the callback the video finished, and posts a CompanionImageTask4 500
 * ms later on the renderer's handler.
 */
package com.welrenex;

public class VideoCompletionRunnable implements Runnable {

    public final VideoPlaybackMonitor monitor;

    public VideoCompletionRunnable(VideoPlaybackMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        BeaconSender.send(new ConnectivityChecker(AdLoaderActivity.getContext(monitor.task.renderer.owner.owner)), AdLoaderActivity.getAdLoader(monitor.task.renderer.owner.owner).replaceAll(AdLoaderActivity.getProperties(monitor.task.renderer.owner.owner).getCompleteUrls()), monitor.task.renderer.owner.owner.getSafeParams().get("USER_AGENT"));

        monitor.task.renderer.owner.callback.onVideoFinished(false);

        monitor.task.renderer.handler.postDelayed(new CompanionImageTask4(this), 500);
    }
}
