package com.welrenex;

/**
 * Read side of a keyed store or loader.
 */
public interface AdCache<TKey, TValue> {

    TValue get(final TKey key) throws LoadException;

    boolean containsKey(final TKey key) throws LoadException;
}
