/*
 * Cancels each AdLoader2 stored as a value in the supplied map.
 */
package com.welrenex;

import java.util.Collection;
import java.util.Map;

public class MapDisposer implements Runnable {
	public final AdLoadAttempt owner;
	public final Map entries;

	public MapDisposer(AdLoadAttempt owner, Map entries) {
		this.owner = owner;
		this.entries = entries;
	}

	public void run() {
		// The values are cast without a check, so the map must hold only AdLoader2 values.
		for (AdLoader2 loader : (Collection<AdLoader2>) entries.values()) {
			loader.cancel();
		}
	}
}
