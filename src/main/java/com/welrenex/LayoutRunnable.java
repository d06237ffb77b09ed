/*
 * Posts a ProgressCheckRunnable through the ad request's format config, then starts the media
 * player through VastAdController. The check is queued before playback is asked for.
 */
package com.welrenex;

import android.widget.RelativeLayout;

public class LayoutRunnable implements Runnable {
    public final StopWatch adState;
    public final RelativeLayout layout;
    public final PlayerStartRunnable owner;
    public final RelativeLayout.LayoutParams params;

    public LayoutRunnable(PlayerStartRunnable owner, StopWatch adState, RelativeLayout layout, RelativeLayout.LayoutParams params) {
        this.owner = owner;
        this.adState = adState;
        this.layout = layout;
        this.params = params;

    }

    @Override
    public void run() {
        // The check reads adState, the owner's player and the owner's handler through this object,
        // which is why it is given this and not the owner.
        ProgressCheckRunnable progressCheck = new ProgressCheckRunnable(this);
        VastAdController.getAdRequest(owner.mediaAdLoader.adHolder).getFormatConfig().post(progressCheck);
        VastAdController.runStartMediaPlayer(owner.mediaAdLoader.adHolder, VastAdController.getCompanion(owner.mediaAdLoader.adHolder), null, owner.mediaAdLoader.listener, owner.mediaPlayer, owner.mediaAdLoader.holder);
    }
}
