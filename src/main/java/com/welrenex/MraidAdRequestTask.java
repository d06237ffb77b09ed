/*
 * Runnable that reports a created MRAID ad to the interface's listener. It passes a ViewWrapper2
 * of the ad config and container, a MraidViewCleaner and the timestamp engine, and logs any
 * Throwable, including one thrown by the listener.
 */
package com.welrenex;

import com.welrenex.imd.MraidInterface;

public class MraidAdRequestTask implements Runnable {
    public final MraidInterface mraidInterface;

    public MraidAdRequestTask(MraidInterface mraidInterface) {
        this.mraidInterface = mraidInterface;
    }

    @Override
    public void run() {
        try {
            MraidInterface.getListener(mraidInterface).onCreated(new ViewWrapper2(MraidInterface.getAdConfig(mraidInterface), MraidInterface.getContainer(mraidInterface)), new MraidViewCleaner(this), MraidInterface.getTimeStampEngine(mraidInterface));
        } catch (Throwable t){
            MraidInterface.getLogger().warnError("ERROR:", t);
        }
    }
}
