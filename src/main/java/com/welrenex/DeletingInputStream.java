/*
 * Input stream wrapper that deletes the file held as the entry's value when it is closed.
 */
package com.welrenex;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class DeletingInputStream extends WrappingInputStream {

	public final StreamFileCache cache;
	public final Map.Entry entry;

	public DeletingInputStream(final StreamFileCache cache,
			final InputStream wrappedStream, final Map.Entry entry) {
		super(wrappedStream);
		this.cache = cache;
		this.entry = entry;
	}

	@Override
	public void close() throws IOException {
		// The wrapped stream is closed first, which releases the file before deletion; the entry
		// value must be a File or the cast fails.
		super.close();
		DeviceUtils.deleteFile(((File) entry.getValue()).getAbsolutePath());
	}
}
