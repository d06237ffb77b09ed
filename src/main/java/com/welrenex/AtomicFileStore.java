package com.welrenex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One file per key in the data directory. A put is written to a scratch file in the temp directory
 * first and then renamed over the key's file, so a reader never sees half a value.
 */
public class AtomicFileStore implements MutableStore<String, InputStream> {

	public final File dataDir;
	public final File tempDir;

	public AtomicFileStore(final File dataDir, final File tempDir) {
		this.dataDir = dataDir;
		this.tempDir = tempDir;
	}

	public File fileOf(final String key) {
		return new File(dataDir, key);
	}

	@Override
	public boolean containsKey(final String key) {
		return fileOf(key).isFile();
	}

	/**
	 * The caller closes the stream; a missing key gives null.
	 */
	@Override
	public InputStream get(final String key) throws LoadException {
		final File file = fileOf(key);
		if (!file.isFile()) {
			return null;
		}
		try {
			return new FileInputStream(file);
		} catch (IOException e) {
			throw new LoadException("<AtomicFileStore><1>, cannot read " + key, e);
		}
	}

	/**
	 * Reads the value to its end and closes it.
	 */
	@Override
	public void put(final String key, final InputStream value) throws LoadException {
		File scratch = null;
		try {
			dataDir.mkdirs();
			tempDir.mkdirs();
			scratch = File.createTempFile("put", null, tempDir);
			final OutputStream out = new FileOutputStream(scratch);
			try {
				StreamUtils.copy(value, out);
			} finally {
				out.close();
				value.close();
			}
			if (!scratch.renameTo(fileOf(key))) {
				throw new IOException("rename failed");
			}
		} catch (IOException e) {
			if (scratch != null) {
				scratch.delete();
			}
			throw new LoadException("<AtomicFileStore><2>, cannot write " + key, e);
		}
	}

	@Override
	public void remove(final String key) {
		fileOf(key).delete();
	}

	@Override
	public void clear() {
		final File[] files = dataDir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
