/*
 * Converter whose value is the wall-clock milliseconds elapsed since startMillis, measured anew on
 * each get call.
 */
package com.welrenex;

public class ElapsedMillisTask extends AbstractValueConverter<Long> {
    public final AdContext owner;
    public final long startMillis;

    public ElapsedMillisTask(AdContext owner, long startMillis) {
        this.owner = owner;
        this.startMillis = startMillis;
    }

    @Override
    public Long get() throws LoadException {
        return Long.valueOf(System.currentTimeMillis() - this.startMillis);
    }
}
