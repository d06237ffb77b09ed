/*
 * Runnable that looks up the request behind a cached-ad callback and signals adLoaded on it when
 * run, so the notice can be posted to another thread.
 */
package com.welrenex;

import com.welrenex.engine.AdEngineImpl;

public class AdLoadedTask implements Runnable {
    public final AdEngineImpl.CachedAdCallback listener;

    public AdLoadedTask(AdEngineImpl.CachedAdCallback cachedAdCallback) {
        this.listener = cachedAdCallback;
    }

    @Override
    public void run() {
        AdEngineImpl.CachedAdCallback.getRequest(listener).adLoaded();
    }
}
