/*
 * Polls playback in two stages. Until the player starts, it re-posts itself every 100 ms while the
 * stopwatch reads under 30000, and reports a failed start once the reading is over 30000. After
 * that it sets finished and re-posts itself until the companion reports finished or the player
 * stops, then posts a CompanionAdPresenter after 500 ms.
 */
package com.welrenex;

public class ProgressCheckRunnable implements Runnable {
    public final LayoutRunnable owner;
    public boolean finished;

    public ProgressCheckRunnable(LayoutRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        VastAdController.getLog().info("progressCheck fired AUDIO");
        if (!finished && !owner.owner.mediaPlayer.isPlaying() && owner.adState.getTime() < 30000) {
            owner.owner.handler.postDelayed(this, 100);
        } else {
            // A reading of exactly 30000 fails both tests and is treated as started.
            if (!finished && owner.adState.getTime() > 30000) {
                owner.owner.mediaAdLoader.listener.onError(new HighlanderException("failed to start"));
            } else {
                // Playback has started: from now on only its end is awaited.
                finished = true;
                VastAdController.getLog().info("progressCheck fired AUDIO. Running videoStuff.check()");
                VastAdController.getCompanion(owner.owner.mediaAdLoader.adHolder).logMediaState();
                if (VastAdController.getCompanion(owner.owner.mediaAdLoader.adHolder).isFinished() || !owner.owner.mediaPlayer.isPlaying()) {
                    owner.owner.handler.postDelayed(new CompanionAdPresenter(this), 500);
                } else {
                    VastAdController.getAdRequest(owner.owner.mediaAdLoader.adHolder).getFormatConfig().postDelayed(this, 100);
                }
            }
        }
    }
}
