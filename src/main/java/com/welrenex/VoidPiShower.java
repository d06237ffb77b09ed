package com.welrenex;

import com.welrenex.imd.MraidInterface;

public class VoidPiShower implements Mapper<Void, VideoPlayer> {
    public final MraidSetupRunnable owner;

    public VoidPiShower(MraidSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public Void apply(final VideoPlayer videoStuff) {
        // Shows controls, restores the content view, deactivates the controller, then passes the
        // player to the video listener.
        videoStuff.showControls();

        MraidInterface.getContainer(owner.adHost.mraidInterface).removeAllViews();
        MraidInterface.getContainer(owner.adHost.mraidInterface).addView(MraidInterface.getContentView(owner.adHost.mraidInterface));

        MraidInterface.getController(owner.adHost.mraidInterface).setActive(false);

        MraidInterface.getVideoListener(owner.adHost.mraidInterface).onVideoReady(videoStuff);
        return null;
    }
}
