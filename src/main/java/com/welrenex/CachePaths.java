package com.welrenex;

import java.io.File;

/**
 * Paths, relative to the SDK's storage directory, of one store directory and of the job queue kept
 * in it: the jobs under "jobs" and their order under "list".
 */
public class CachePaths {

	public final String path;
	public final String configJobCacheJsonPath;
	public final String configListCacheJsonPath;

	public CachePaths(String path) {
		this.path = path;
		this.configJobCacheJsonPath = path + "/jobs";
		this.configListCacheJsonPath = path + "/list";
	}

	public static File resolveFile(String path, AdConfig config) {
		return new File(config.getStorageDir(), path);
	}
}
