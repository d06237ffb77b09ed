/*
 * Wraps an AdCache so that get calls through this wrapper run one at a time, locked on the
 * wrapper; get is the only method overridden here.
 */
package com.welrenex;

public class SynchronizedCache2<Key, Value> extends KeyCheckingStore<Key, Value> {

    public final AdCache<Key, Value> cache;

    public SynchronizedCache2(AdCache<Key, Value> cache) {
        this.cache = cache;
    }

    @Override
    public synchronized Value get(Key key) throws LoadException {
        return cache.get(key);
    }
}
