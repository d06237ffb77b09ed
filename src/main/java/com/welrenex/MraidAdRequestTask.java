package com.welrenex;

import com.welrenex.imd.MraidInterface;

public class MraidAdRequestTask implements Runnable {
    private final MraidInterface mraidInterface;

    public MraidAdRequestTask(MraidInterface mraidInterface) {
        this.mraidInterface = mraidInterface;
    }

    @Override
    public void run() {
        // Any Throwable is logged and swallowed, so the executing thread keeps running.
        try {
            MraidInterface.getLoader(mraidInterface).request(new ViewWrapper2(MraidInterface.getView(mraidInterface),MraidInterface.getParentView(mraidInterface)), new MraidViewCleaner(this), MraidInterface.getCallbackExecutor(mraidInterface));
        } catch (Throwable t){
            MraidInterface.getLogger().warnError("ERROR:", t);
        }
    }
}
