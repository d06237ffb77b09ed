/*
 * Runnable that performs one ad load for a callback client on whatever thread runs it, handing its
 * engine and client to AdEngineImpl.loadAdFor.
 */
package com.welrenex;

import com.welrenex.engine.AdEngineImpl;

public class AdLoadRunner implements Runnable {
    public final AdViewCallbacks adClient;
    public final AdEngineImpl engine;
    public AdLoadRunner(AdEngineImpl engine, AdViewCallbacks adClient) {
        this.engine = engine;
        this.adClient = adClient;
    }

    @Override
    public void run() {
        AdEngineImpl.getLogger().info("running adClient loadInternal");
        // Any Throwable from the load is logged and swallowed, so a failed load never escapes run
        // into the executing thread.
        try {
            AdEngineImpl.loadAdFor(this.engine, this.adClient);
        } catch (Throwable e) {
            AdEngineImpl.getLogger().warnError("ERROR:", e);
        }
    }
}
