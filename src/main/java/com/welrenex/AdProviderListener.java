/*
 * Keeps the AdProvider it was created for in its final source field.
 */
package com.welrenex;

public class AdProviderListener implements AdListener {
    public final AdProvider source;
    public AdProviderListener(final AdProvider source) {
        this.source = source;
    }
}
