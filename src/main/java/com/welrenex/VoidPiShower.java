/*
 * Shows the player's controls and replaces whatever the container holds with the video view. It
 * then hides the interface's video player and hands the player to the video-done injector,
 * returning null.
 */
package com.welrenex;

import com.welrenex.imd.MraidInterface;

public class VoidPiShower implements Mapper<Void, VideoPlayer> {
    public final MraidSetupRunnable owner;

    public VoidPiShower(MraidSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public Void apply(final VideoPlayer videoStuff) {
        videoStuff.showControls();

        MraidInterface.getContainer(owner.downloader.mraid).removeAllViews();
        MraidInterface.getContainer(owner.downloader.mraid).addView(MraidInterface.getVideoView(owner.downloader.mraid));

        MraidInterface.getVideoPlayer(owner.downloader.mraid).setVisible(false);

        MraidInterface.getVideoDoneInjector(owner.downloader.mraid).apply(videoStuff);
        return null;
    }
}
