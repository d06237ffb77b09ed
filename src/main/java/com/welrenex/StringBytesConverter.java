package com.welrenex;

import java.nio.charset.StandardCharsets;

/**
 * Text stored as UTF-8 bytes.
 */
public class StringBytesConverter implements Converter<String, byte[]> {

	@Override
	public String convert(final byte[] stored) {
		return new String(stored, StandardCharsets.UTF_8);
	}

	@Override
	public byte[] reverse(final String value) {
		return value.getBytes(StandardCharsets.UTF_8);
	}
}
