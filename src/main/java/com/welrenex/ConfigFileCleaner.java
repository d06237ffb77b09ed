/*
 * Runnable that deletes the cache file for each name in a fixed set, resolving each path through
 * CachePaths against the given config; any error is logged through the engine logger and not
 * thrown.
 */
package com.welrenex;

import com.welrenex.engine.AdEngineImpl;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class ConfigFileCleaner implements Runnable {

	public final AdConfig2 store;

	public ConfigFileCleaner(AdConfig2 store) {
		this.store = store;
	}

	@Override
	public void run() {
		try {
			// Holds one name; any name added to the set is resolved and deleted the same way.
			final Set<String> configsToDelete = new HashSet<String>();
			configsToDelete.add("postitial-configuration");

			for (String configFileName : configsToDelete) {
				File file = CachePaths.resolveFile(configFileName, store);
				DeviceUtils.deleteFile(file.getAbsolutePath());
			}
		} catch (Throwable th) {
			AdEngineImpl.getLogger().warnError("ERROR", th);
		}
	}

}
