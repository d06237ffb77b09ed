/*
 * Handler that catches and logs any Throwable raised while dispatching or handling a message, so
 * it does not propagate into the Looper. The no-argument constructor binds to the current thread's
 * Looper.
 */
package com.welrenex;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SafeHandler extends Handler {

    public static final Logger log = LoggerFactory.getLogger(SafeHandler.class);

    public SafeHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Throwable t) {
            log.warnError("ERROR:", t);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            super.handleMessage(msg);
        } catch (Throwable t) {
            log.warnError("ERROR:", t);
        }
    }

    public SafeHandler() {}
}
