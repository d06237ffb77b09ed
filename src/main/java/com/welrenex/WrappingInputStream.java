/*
 * Abstract InputStream that forwards each overridden call to a wrapped stream, which must not be
 * null, so subclasses override only the calls they change.
 */
package com.welrenex;

import java.io.IOException;
import java.io.InputStream;

public abstract class WrappingInputStream extends InputStream {

	public InputStream wrapped;
	
	
	public WrappingInputStream(InputStream wrapped) {
		// A null stream fails at construction instead of on the first read.
		if(wrapped == null) throw new NullPointerException("ToWrap must not be null");
		this.wrapped = wrapped;
	}

	@Override
	public int available() throws IOException {
		return wrapped.available();
	}

	@Override
	public void close() throws IOException {
		// After closing, the wrapped stream is replaced with an EmptyInputStream, so later calls
		// go to it instead of to the closed stream.
		wrapped.close();
		wrapped = new EmptyInputStream(this);
	}

	@Override
	public synchronized void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

	@Override
	public boolean markSupported()  {
		return wrapped.markSupported();
	}

	@Override
	public int read() throws IOException {
		
		return wrapped.read();
	}

	@Override
	public synchronized void reset() throws IOException {
		wrapped.reset();
	}

	@Override
	public long skip(long byteCount) throws IOException {
		return wrapped.skip(byteCount);
	}

	@Override
	public int read(byte[] buffer) throws IOException {

		return wrapped.read(buffer);
	}

	@Override
	public int read(byte[] buffer, int byteOffset, int byteCount)
			throws IOException {

		return wrapped.read(buffer, byteOffset, byteCount);
	}
}
