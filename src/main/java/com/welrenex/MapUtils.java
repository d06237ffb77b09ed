/*
 * Makes a shallow copy into a new HashMap sized to the source; keys and values are shared with the
 * source.
 */
package com.welrenex;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {
	public static final <Key, Value> Map<Key, Value> copyMap(final Map<Key, Value> params) {
		final Map<Key, Value> retVal = new HashMap<Key, Value>(params.size());
		for (final Key key : params.keySet()) {
			retVal.put(key, params.get(key));
		}
		return retVal;
	}
}
