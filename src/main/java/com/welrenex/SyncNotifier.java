package com.welrenex;

/**
 * Mapper adapter; the returned false is constant.
 */
public final class SyncNotifier implements Mapper {
    public final ValueHolder2 lock;

    public SyncNotifier(ValueHolder2 lock) {
        this.lock = lock;
    }

    @Override
    public Object apply(Object value) {
        return notifyResult((Result) value);
    }

    // stores the result and wakes the thread waiting on the holder
    public Object notifyResult(Result value) {
        // setValue and notify must both hold the holder's monitor, or notify throws
        // IllegalMonitorStateException.
        synchronized (lock) {
            lock.setValue(value);
            lock.notify();
        }
        return false;
    }
}
