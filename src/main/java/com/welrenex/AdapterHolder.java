/*
 * An AdListener that only keeps the AdProvider passed to it.
 */
package com.welrenex;

public class AdapterHolder implements AdListener {

    public final AdProvider adapter;

    public AdapterHolder(AdProvider adapter) {
        this.adapter = adapter;
    }

}
