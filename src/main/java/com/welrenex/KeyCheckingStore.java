/*
 * containsKey is true only when get returns non-null, so a stored null counts as absent.
 */
package com.welrenex;

public abstract class KeyCheckingStore<TKey, TValue> implements AdCache<TKey, TValue> {

	@Override
	public boolean containsKey(TKey objectKey) throws LoadException {
		return get(objectKey) != null;
	}
}
