/*
 * Runs as a Runnable that hands the loaded ad captured at construction to the request behind an
 * AdEngineImpl cached-ad callback, through setLoadedAd.
 */
package com.welrenex;

import com.welrenex.engine.AdEngineImpl;
import com.welrenex.engine.loader.LoadedAd;

public class LoadedAdDispatcher implements Runnable{
    

    public final LoadedAd loadedAd;
    public final AdEngineImpl.CachedAdCallback engineListener;

    @Override
    public void run() {
        AdEngineImpl.CachedAdCallback.getRequest(engineListener).setLoadedAd(loadedAd);
    }

    public LoadedAdDispatcher(AdEngineImpl.CachedAdCallback engineListener, LoadedAd loadedAd) {
        this.engineListener = engineListener;
        this.loadedAd = loadedAd;
    }

}
