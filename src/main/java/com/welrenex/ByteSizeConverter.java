/*
 * Converter from a byte array to its length. The reverse direction throws a RuntimeException on
 * every call.
 */
package com.welrenex;

public class ByteSizeConverter implements Converter<Integer, byte[]> {

	@Override
	public Integer convert(byte[] bytes) throws LoadException {
		return measure(bytes);
	}

	@Override
	public byte[] reverse(Integer size) throws LoadException {
		return toBytes(size);
	}

	public Integer measure(byte[] bytes) throws LoadException{
		// An empty array gives 0, and a null array throws NullPointerException.
		return bytes.length;
	}

	public byte[] toBytes(Integer size) throws LoadException{
		throw new RuntimeException("<ByteSizeConverter><1>, This should never happen");
	}
	
}
