/*
 * Wraps each config response, with its ad unit id, in a JsonDocument and queues it on the sink
 * passed in, returning null.
 */
package com.welrenex;

public class VoidKForwarder implements Mapper<Void, PostitialConfigResponse> {
    public final AdClient owner;
    public final JobQueue sink;

    public VoidKForwarder(AdClient owner, JobQueue sink) {

        this.owner = owner;
        this.sink = sink;
    }

    @Override
    public Void apply(PostitialConfigResponse value) {
        sink.enqueue(new JsonDocument(value, value.getAdUnitId()));
        return null;
    }
}
