package com.welrenex;

/**
 * Decides whether a loaded value is kept in the cache. Kept values are held softly, so memory
 * pressure can still drop them.
 */
public class CacheEntryPolicy<Value> {

	public boolean isCacheable(Value value) {
		return value != null;
	}
}
