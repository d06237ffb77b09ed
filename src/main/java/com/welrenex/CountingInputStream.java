/*
 * Counts the bytes that pass through a wrapped stream by adding each read or skip result to
 * bytesRead, which getBytesRead returns.
 */
package com.welrenex;

import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends WrappingInputStream {
	public long bytesRead;

	public CountingInputStream(final InputStream wrapped) {
		super(wrapped);
	}
	
	public long getBytesRead() {
		return bytesRead;
	}

	@Override
	public int read() throws IOException {
		int value = super.read();
		bytesRead+=1;
		return value;
	}
	

	@Override
	public long skip(long n)
			throws IOException 
	{
		// Adds what skip actually reports, not n: a skip(100) that reaches the end after 40 bytes
		// adds 40.
		long value = super.skip(n);
		bytesRead+=value;
		return value;
	}

	@Override
	public int read(byte[] b)
			throws IOException 
	{
		int read = super.read(b);
		bytesRead+=read;
		return read;
	}

	@Override
	public int read(byte[] b, int off, int len)
			throws IOException {
		int read =super.read(b, off, len);
		bytesRead+=read;
		return read;
	}
}
