package com.welrenex;

import android.view.View;

public class SeekForwardClickListener implements View.OnClickListener{

    public final VideoPlayer player;

    public SeekForwardClickListener(VideoPlayer player){

        this.player = player;

    }

    @Override
    public void onClick(View v) {

        // The volume task runs on the background executor only when one exists.
        if(VideoPlayer.getVolumeTask(player) != null){

            VideoPlayer.getBackgroundExecutor(player).execute(VideoPlayer.getVolumeTask(player));

        }

        // Read before seeking, so playback restarts only if it was already playing.
        boolean playing = VideoPlayer.getVideoView(player).isPlaying();

        // Jumps ahead 5 s, e.g. 12000 ms to 17000 ms.
        VideoPlayer.getVideoView(player).seekTo(VideoPlayer.getVideoView(player).getCurrentPosition() + 5 * 1000);

        if(playing){

            VideoPlayer.getVideoView(player).start();

        }

    }

}
