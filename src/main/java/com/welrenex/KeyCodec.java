package com.welrenex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stored stream to its end (and closes it); writes bytes as a stream.
 */
public class KeyCodec implements Converter<byte[], InputStream> {

	@Override
	public byte[] convert(final InputStream stored) throws LoadException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			try {
				StreamUtils.copy(stored, out);
			} finally {
				stored.close();
			}
		} catch (IOException e) {
			throw new LoadException("<KeyCodec><1>, cannot read stream", e);
		}
		return out.toByteArray();
	}

	@Override
	public InputStream reverse(final byte[] value) {
		return new ByteArrayInputStream(value);
	}
}
