package com.welrenex;

/**
 * Hands a codec on as a Converter; a null stays null in both directions, so the codecs never see
 * one.
 */
public class CodecAdapter<A, B> implements Converter<A, B> {

	public final Converter<A, B> codec;

	public CodecAdapter(final Converter<A, B> codec) {
		this.codec = codec;
	}

	@Override
	public A convert(final B stored) throws LoadException {
		return stored == null ? null : codec.convert(stored);
	}

	@Override
	public B reverse(final A value) throws LoadException {
		return value == null ? null : codec.reverse(value);
	}
}
