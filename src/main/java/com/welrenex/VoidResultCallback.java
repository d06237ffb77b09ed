/*
 * Mapper that accepts a postitial config response, does nothing with it, and returns null.
 */
package com.welrenex;

public class VoidResultCallback implements Mapper<Void, PostitialConfigResponse> {
    public final PropertiesDumpTask task;

    public VoidResultCallback(PropertiesDumpTask task) {
        this.task = task;
    }

    @Override
    public Void apply(PostitialConfigResponse value) {
        return null;
    }
}
