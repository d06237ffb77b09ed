package com.welrenex;

/**
 * Mapper adapter; the returned false is constant.
 */
public final class SyncNotifier implements Mapper {
    public final ValueHolder lock;

    public SyncNotifier(ValueHolder lock) {
        this.lock = lock;
    }

    @Override
    public Object apply(Object value) {
        return notifyResult((Result) value);
    }

    // stores the result and wakes the thread waiting on the holder
    public Object notifyResult(Result value) {
        // push and notify must both hold the holder's monitor, or notify throws
        // IllegalMonitorStateException.
        synchronized (lock) {
            lock.push(value);
            lock.notify();
        }
        return false;
    }
}
