/*
 * Polls a VideoView every 100 ms through the format config's handler, first waiting up to about 30
 * seconds for playback to start and then following its position. Near the end it schedules a
 * VideoCompletionRunnable 500 ms later. If playback does not start in time, it reports a
 * failed-to-start error to the callback.
 */
package com.welrenex;

public class VideoPlaybackMonitor implements Runnable {

    public VideoPlaybackMonitor(RenderStartTask task, StopWatch stopWatch) {
        this.task = task;
        this.stopWatch = stopWatch;

    }

    public final RenderStartTask task;
    public final StopWatch stopWatch;

    /**
     * Set once playback is first seen, so later polls skip the start check even while the video is
     * not playing.
     */
    public boolean started;

    @Override
    public void run() {
        // Logging happens only when the SHOW_LOGS safe param equals true, ignoring case.
        if ("true".equalsIgnoreCase((String) task.renderer.owner.owner.getSafeParams().get("SHOW_LOGS"))) {
            AdLoaderActivity.getLog().info("URLVideoRenderEngine X Video shown before playing checks");
        }
        // Before start, a poll under 30000 ms polls again in 100 ms, while one over 30000 ms
        // reports the error and stops polling.
        if (!started && (!task.videoView.isPlaying() && (stopWatch.getTime() < 30000))) {
            AdLoaderActivity.getAdConfig(task.renderer.owner.owner).getFormatConfig().postDelayed(this, 100);
        } else if (!started && !task.videoView.isPlaying() && stopWatch.getTime() > 30000) {
            task.renderer.owner.callback.onError(new HighlanderException("failed to start"));
        } else {
            started = true;
            if ("true".equalsIgnoreCase((String) task.renderer.owner.owner.getSafeParams().get("SHOW_LOGS"))) {
                AdLoaderActivity.getLog().info("URLVideoRenderEngine X Video shown after playing checks");
            }
            int videoLength = task.videoView.getDuration();
            int currentPosition = task.videoView.getCurrentPosition();
            if ("true".equalsIgnoreCase((String) task.renderer.owner.owner.getSafeParams().get("SHOW_LOGS"))) {
                AdLoaderActivity.getLog().info("URLVideoRenderEngine X Video videoLength = " + videoLength);
                AdLoaderActivity.getLog().info("URLVideoRenderEngine X Video currentPosition = " + currentPosition);
                AdLoaderActivity.getLog().info("URLVideoRenderEngine X Video videoView.isPlaying() = " + task.videoView.isPlaying());
            }
            // The 250 ms margin counts anything that close to the end as finished: with
            // videoLength 10000, position 9700 while playing polls again, while 9800 reaches 9750
            // and schedules completion.
            if (currentPosition < videoLength - 250 && task.videoView.isPlaying()) {

                if ("true".equalsIgnoreCase((String) task.renderer.owner.owner.getSafeParams().get("SHOW_LOGS"))) {
                    AdLoaderActivity.getLog().info("URLVideoRenderEngine X Video currentPosition != videoLength && videoView.isPlaying()");
                }
                AdLoaderActivity.getAdConfig(task.renderer.owner.owner).getFormatConfig().postDelayed(this, 100);
            } else {
                if ("true".equalsIgnoreCase((String) task.renderer.owner.owner.getSafeParams().get("SHOW_LOGS"))) {
                    AdLoaderActivity.getLog().info("URLVideoRenderEngine X Video ELSE FINISHED?");
                    AdLoaderActivity.getLog().info("URLVideoRenderEngine X Video ELSE FINISHED? videoLength = " + videoLength);
                    AdLoaderActivity.getLog().info("URLVideoRenderEngine X Video ELSE FINISHED? currentPosition = " + currentPosition);
                }
                if (currentPosition >= videoLength - 250) {
                    AdLoaderActivity.getAdConfig(task.renderer.owner.owner).getFormatConfig().postDelayed(new VideoCompletionRunnable(this), 500);
                }
            }
        }
    }
}
