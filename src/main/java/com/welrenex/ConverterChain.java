package com.welrenex;

/**
 * Joins two converters: stored C is read through the outer converter into B, then through the
 * inner one into A; writing goes the other way.
 */
public class ConverterChain<A, B, C> implements Converter<A, C> {

	public final Converter<B, C> outer;
	public final Converter<A, B> inner;

	public ConverterChain(final Converter<B, C> outer, final Converter<A, B> inner) {
		this.outer = outer;
		this.inner = inner;
	}

	@Override
	public A convert(final C stored) throws LoadException {
		return inner.convert(outer.convert(stored));
	}

	@Override
	public C reverse(final A value) throws LoadException {
		return outer.reverse(inner.reverse(value));
	}
}
