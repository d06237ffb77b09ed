package com.welrenex;

/**
 * A value that can be read and replaced.
 */
public interface ValuePipe<T> extends ValueSupplier<T> {

	void push(T value) throws LoadException;
}
