package com.welrenex;

public interface ValueSupplier<T> {

	T get() throws LoadException;
}
