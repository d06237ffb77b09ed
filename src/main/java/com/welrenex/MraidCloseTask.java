package com.welrenex;

import com.welrenex.imd.MraidInterface;

public class MraidCloseTask implements Mapper<Void, Void> {
    private final MraidSetupRunnable owner;

    public MraidCloseTask(MraidSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public Void apply(Void input) {
        // Tells the render listener the video closed. The Mapper result is always null.
        MraidInterface.getListener(owner.downloader.mraid).onVideoFinished(true);
        return null;
    }
}
