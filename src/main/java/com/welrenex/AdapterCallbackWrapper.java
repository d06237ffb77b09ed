/*
 * Holds an AdProvider delegate as an AdapterCallback and adds no behavior of its own.
 */
package com.welrenex;

public class AdapterCallbackWrapper implements AdapterCallback {

    private final AdProvider delegate;

    public AdapterCallbackWrapper(AdProvider delegate) {
        this.delegate = delegate;
    }
}
