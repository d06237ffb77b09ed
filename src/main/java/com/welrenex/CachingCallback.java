/*
 * Records a Result in the owner's presence and value caches, then hands it to the next Mapper and
 * returns false.
 */
package com.welrenex;

public class CachingCallback implements Mapper {
	public final CacheOwner owner;
	public final Object cacheKey;
	public final Mapper next;
	public CachingCallback(CacheOwner host, Object key, Mapper next) {
		this.owner=host;
		this.cacheKey=key;
		this.next=next;
	}
	@Override
	public Object apply(Object input) {
		return handleResult((Result) input);
	}
	/**
	 * Presence is cached only for error-free results, as true when a value exists. The value is
	 * cached whenever it is non-null. So a result with an error and a value fills the value cache
	 * only, and cache failures are logged without stopping the forwarding.
	 */
	public Object handleResult(Result input) {
		if (input.getError() == null) {
			try {
				CacheOwner.getPresenceCache(owner).put(cacheKey, (input.getValue() != null));
			} catch (LoadException e) {
				CacheOwner.getLogger().warnError("ERROR", e);
			}
		}
		if (input.getValue() != null) {
			try {
				CacheOwner.getValueCache(owner).put(cacheKey, input.getValue());
			} catch (LoadException e) {
				CacheOwner.getLogger().warnError("ERROR", e);
			}
		}

		next.apply(input);
		return false;
	}
}
