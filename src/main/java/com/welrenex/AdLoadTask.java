/*
 * Runnable that, when run, passes the stored ad to the callbacks object's setListener, so that
 * hand-off can be queued on any executor or handler.
 */
package com.welrenex;

import com.welrenex.engine.AdEngineImpl;

public class AdLoadTask implements Runnable {
    public final AdEngineImpl engine;
    public final AdViewCallbacks loader;
    public final SerializableBase ad;

    public AdLoadTask(AdEngineImpl adEngineImpl, AdViewCallbacks requestsByHandleCache, SerializableBase source) {
        this.engine = adEngineImpl;
        this.loader = requestsByHandleCache;
        this.ad = source;
    }

    @Override
    public void run() {
        loader.setListener(ad);
    }
}
