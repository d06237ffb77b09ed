/*
 * AdCache that can also be cleared and written; each change may fail with LoadException.
 */
package com.welrenex;

public interface MutableStore<TKey, TValue> extends AdCache<TKey, TValue> {

    void clear() throws LoadException;

    void put(final TKey key, final TValue value) throws LoadException;

    void remove(final TKey key) throws LoadException;
}
