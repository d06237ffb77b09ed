/*
 * Wraps each config response, with its ad unit id, in a JsonDocument, queues it on the manager's
 * config runner and returns null.
 */
package com.welrenex;

public class VoidKDropper implements Mapper<Void, PostitialConfigResponse> {
    public final AdClientManager owner;

    public VoidKDropper(AdClientManager owner) {
        this.owner = owner;
    }

    @Override
    public Void apply(PostitialConfigResponse value) {
        AdClientManager.getConfigRunner(owner).enqueue(new JsonDocument(value, value.getAdUnitId()));
        return null;
    }
}
