/*
 * Holds an AdProvider delegate as an AdapterCallback, and likewise adds no behavior of its own.
 */
package com.welrenex;

public class AdapterCallbackWrapperAlt implements AdapterCallback {

    private final AdProvider delegate;

    public AdapterCallbackWrapperAlt(AdProvider delegate) {
        this.delegate = delegate;
    }
}
