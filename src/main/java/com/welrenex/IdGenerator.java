/*
 * Produces id strings from a prefix, the construction time in milliseconds modulo 1000, followed
 * by a counter: prefix 42 gives "420", "421" and so on.
 */
package com.welrenex;

public class IdGenerator extends AbstractValueConverter<String> {
	public final int prefix = (int) (System.currentTimeMillis() % 1000);
	public int counter = 0;
	public final StreamFileCache provider;

	public IdGenerator(final StreamFileCache provider) {
		super();
		this.provider = provider;
	}

	@Override
	public synchronized String get() throws LoadException {
		return String.valueOf(prefix) + (counter++);
	}
}
