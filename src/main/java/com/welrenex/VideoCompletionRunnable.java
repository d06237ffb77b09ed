package com.welrenex;

/**
 * Runs after playback reaches the end: sends the beacon, updates the listener, then queues the
 * companion image step.
 */
public class VideoCompletionRunnable implements Runnable {

    public final VideoPlaybackMonitor monitor;

    public VideoCompletionRunnable(VideoPlaybackMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        BeaconSender.send(new ConnectivityChecker(VideoAdController.getContext(monitor.task.renderer.host.videoAd)), VideoAdController.getAdLoader(monitor.task.renderer.host.videoAd).loadWith(VideoAdController.getProperties(monitor.task.renderer.host.videoAd).getParams()), (String) monitor.task.renderer.host.videoAd.getSettings().get("USER_AGENT"));

        monitor.task.renderer.host.listener.setFinished(false);

        // The companion image step starts 500 ms later, after the beacon is sent.
        monitor.task.renderer.handler.postDelayed(new CompanionImageTask4(this), 500);
    }
}
