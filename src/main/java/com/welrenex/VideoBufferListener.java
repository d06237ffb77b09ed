/*
 * Forwards each MediaPlayer buffering update, a percentage from 0 to 100, into the AdData through
 * setBufferedPercent.
 */
package com.welrenex;

import android.media.MediaPlayer;

public class VideoBufferListener implements MediaPlayer.OnBufferingUpdateListener {
    public final AdData videoPlayer;

    public VideoBufferListener(AdData videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        AdData.setBufferedPercent(this.videoPlayer, percent);
    }
}
