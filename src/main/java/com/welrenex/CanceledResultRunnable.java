/*
 * Passes the callback a Result with a null value, an AdException2 carrying the cancel message, and
 * the code 2.
 */
package com.welrenex;

public final class CanceledResultRunnable implements Runnable {
    public final Mapper callback;

    public CanceledResultRunnable(Mapper callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.apply((new Result<>(null, new AdException2("<ParallelResourceLoaderImpl><21>, Too deep canceled"), 2)));
    }
}
