/*
 * Resets a VideoPlayer's view and controls when playback finishes. It first calls the callback
 * from getStartedCallback, if set. It then rewinds the video and the seek bar to zero, with a
 * "0:00" label, and sets the controls' visibility from showControls. Finally it queues a
 * CloseButtonLoadTask and a NoOpTask on the player's two executors.
 */
package com.welrenex;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final SeekBar seekBar;
    public final TextView timeLabel;
    public final boolean showControls;
    public final View controlsView;
    public final SeekBar secondarySeekBar;
    public final Handler handler;
    public final Uri videoUri;
    public final VideoPlayer owner;

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (VideoPlayer.getStartedCallback(owner) != null) {
            VideoPlayer.getStartedCallback(owner).apply(owner);
        }
        VideoPlayer.getVideoView(owner).seekTo(0);

        seekBar.setProgress(0);

        timeLabel.setText("0:00");

        if (showControls) {
            controlsView.setVisibility(View.VISIBLE);
        } else {
            controlsView.setVisibility(View.GONE);
        }

        // The secondary seek bar is only shown here, never hidden. It is shown when the player
        // still reports playing and controls are on.
        if (VideoPlayer.isPlaying(owner) && showControls) {
            secondarySeekBar.setVisibility(View.VISIBLE);
        }

        VideoPlayer.getExecutor(owner).execute(new CloseButtonLoadTask(this));
        // On a device whose model is "droidx", in any letter case, the video URI is set again
        // after completion.
        if (Build.MODEL.toLowerCase().equalsIgnoreCase("droidx")) {
            VideoPlayer.getVideoView(owner).setVideoURI(videoUri);
        }
        
        VideoPlayer.getBackgroundExecutor(owner).execute(new NoOpTask(this));
    }

    public VideoCompletionListener(VideoPlayer owner, SeekBar seekBar, TextView timeLabel, boolean showControls,
            View controlsView, SeekBar secondarySeekBar, Handler handler, Uri videoUri) {
        super();
        this.owner = owner;
        this.seekBar = seekBar;
        this.timeLabel = timeLabel;
        this.showControls = showControls;
        this.controlsView = controlsView;
        this.secondarySeekBar = secondarySeekBar;
        this.handler = handler;
        this.videoUri = videoUri;
    }

}
