package com.welrenex;

/**
 * Two-way conversion: convert reads a stored B back into an A, reverse turns an A into the B that
 * is stored.
 */
public interface Converter<A, B> {

	A convert(B stored) throws LoadException;

	B reverse(A value) throws LoadException;
}
