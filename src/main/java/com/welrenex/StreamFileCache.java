package com.welrenex;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Stream store over the files of one directory, kept under capacity bytes: after each put the
 * oldest files are deleted until the rest fit.
 */
public class StreamFileCache implements MutableStore<String, InputStream> {

	public final File dataDir;
	public final MutableStore<String, InputStream> files;
	public final long capacity;

	public StreamFileCache(final File dataDir, final MutableStore<String, InputStream> files, final long capacity) {
		this.dataDir = dataDir;
		this.files = files;
		this.capacity = capacity;
	}

	@Override
	public boolean containsKey(final String key) throws LoadException {
		return files.containsKey(key);
	}

	@Override
	public InputStream get(final String key) throws LoadException {
		return files.get(key);
	}

	@Override
	public void put(final String key, final InputStream value) throws LoadException {
		files.put(key, value);
		trim();
	}

	@Override
	public void remove(final String key) throws LoadException {
		files.remove(key);
	}

	@Override
	public void clear() throws LoadException {
		files.clear();
	}

	public void trim() {
		final File[] stored = dataDir.listFiles();
		if (stored == null) {
			return;
		}
		long total = 0;
		for (File file : stored) {
			total += file.length();
		}
		Arrays.sort(stored, Comparator.comparingLong(File::lastModified));
		for (int i = 0; i < stored.length && total > capacity; i++) {
			total -= stored[i].length();
			stored[i].delete();
		}
	}
}
