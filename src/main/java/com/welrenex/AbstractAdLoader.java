package com.welrenex;

import java.util.Map;

/**
 * Holds the request parameters; subclasses start their work in load().
 */
public abstract class AbstractAdLoader implements LoadCallback {
    public final Map<String, String> params;

    public abstract void load();

    /**
     * The map is stored by reference, so writes through getParams() change this same map.
     */
    public AbstractAdLoader(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return this.params;
    }
}
