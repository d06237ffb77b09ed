/*
 * Base loader that keeps the ad's parameter map and sends both onAdStarted and the LoadCallback
 * onComplete to the subclass's onShown.
 */
package com.welrenex;

import java.util.Map;

public abstract class AbstractAdLoader implements LoadCallback {
    /**
     * Stored as passed, not copied, so changes made through getParams reach this loader.
     */
    public final Map<String, String> params;

    public abstract void load();

    public AbstractAdLoader(Map<String, String> params) {
        this.params = params;
    }

    /**
     * The ad is shown: its render engine is told.
     */
    public abstract void onShown();

    public void onAdStarted() {
        onShown();
    }

    @Override
    public void onComplete() {
        onShown();
    }

    public Map<String, String> getParams() {
        return this.params;
    }
}
