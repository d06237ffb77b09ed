package com.welrenex;

/**
 * Holds the last value pushed; null until the first push.
 */
public class ValueHolder<T> implements ValuePipe<T> {

	public volatile T value;

	@Override
	public T get() {
		return value;
	}

	@Override
	public void push(T value) {
		this.value = value;
	}
}
