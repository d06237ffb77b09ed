/*
 * ValuePipe that casts each pushed element to Boolean and hands it to an accept that does nothing,
 * while get always returns true.
 */
package com.welrenex;

public class BooleanSink implements ValuePipe {
	@Override
	public void push(Object element) throws LoadException {
		accept( (Boolean) element);
	}

	@Override
	public Boolean get() throws LoadException {
		return true;
	}

	public void accept(Boolean it) throws LoadException {
	}
}
