package com.welrenex;

import com.welrenex.engine.AdEngineImpl;

/**
 * Load callback that keeps the engine and request reachable. The target is the same request
 * object.
 */
public class ReferenceHolder implements AdLoader3.LoadCallback {

    public final AdEngineImpl engine;

    public final AdEngineImpl.DetachableRequest loadRequest;

    public final AdViewCallbacks target;

    public ReferenceHolder(AdEngineImpl engine, AdEngineImpl.DetachableRequest loadRequest) {

        this.engine = engine;

        this.loadRequest = loadRequest;

        target = loadRequest;

    }

    public static AdViewCallbacks getTarget(ReferenceHolder arg) {
        return arg.target;
    }

    @Override
    public void onComplete() {

        AdEngineImpl.getLogger().info("holding a reference " + loadRequest.toString());
        // Without a config nothing is posted.
        AdLoader3 loader = target.getConfig();
        if (loader != null) {
            // Both outcomes run on the engine's callback threads.
            if (loader.hasReadyAd()) {
                engine.callbackThreads.execute(new AdLoadedRunnable(this));
            } else {
                engine.callbackThreads.execute(new OwnerRunner(this));
            }
        }
    }
}
