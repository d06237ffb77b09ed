/*
 * Supplies impression timestamps as a new, empty LinkedList on every get call, so no two callers
 * share a list and the call never fails.
 */
package com.welrenex;

import java.util.LinkedList;

public class ImpressionTimestampsLoader extends AbstractValueConverter<LinkedList<Long>> {
    public final PostitialConfigQueue queue;

    public ImpressionTimestampsLoader(PostitialConfigQueue queue) {
        this.queue = queue;
    }

    @Override
    public LinkedList<Long> get() throws LoadException {
        return new LinkedList<Long>();
    }
}
