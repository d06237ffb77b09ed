/*
 * Supplies the milliseconds elapsed since startTime, recomputed on every get; a start of 1000 read
 * at clock 4500 yields 3500.
 */
package com.welrenex;

public class ElapsedTimeSupplier2 extends AbstractValueConverter<Long> {
    public final MraidAd owner;
    public final long startTime;

    public ElapsedTimeSupplier2(MraidAd mraidAd, long startTime) {
        this.owner = mraidAd;
        this.startTime = startTime;
    }

    @Override
    public Long get() throws LoadException {
        return System.currentTimeMillis() - startTime;
    }

}
