package com.welrenex;

import com.welrenex.imd.MraidInterface;

public class MraidCloseTask implements Mapper<Void, Void> {
    private final MraidSetupRunnable owner;

    public MraidCloseTask(MraidSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public Void apply(Void input) {
        // Marks the MRAID loader closed. The Mapper result is always null.
        MraidInterface.getLoader(owner.adHost.mraidInterface).setClosed(true);
        return null;
    }
}
