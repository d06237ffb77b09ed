/*
 * Listener that only records the AdProvider it was made for, in source.
 */
package com.welrenex;

public class AdProviderCallback implements AdListener {
    public final AdProvider source;

    public AdProviderCallback(final AdProvider source) {
        this.source = source;
    }
}
