package com.welrenex;

/**
 * Long keys stored under their decimal text.
 */
public class LongStringConverter implements Converter<Long, String> {

	@Override
	public Long convert(final String stored) throws LoadException {
		try {
			return Long.valueOf(stored);
		} catch (NumberFormatException e) {
			throw new LoadException("<LongStringConverter><1>, not a number: " + stored, e);
		}
	}

	@Override
	public String reverse(final Long value) {
		return String.valueOf(value);
	}
}
