/*
 * Wraps a value pipe so that get and push both lock this wrapper, letting only one of them run
 * through it at a time; calls made directly on the delegate are not locked.
 */
package com.welrenex;

public class SynchronizedDelegate<T> implements ValuePipe<T>{
	
	public final ValuePipe<T> delegate;
	
	public SynchronizedDelegate(final ValuePipe<T> del) {
	  	this.delegate = del;
	}

  	@Override
	public synchronized T get() throws LoadException {
  		return delegate.get();
	}

	@Override
	public synchronized void push(final T item) throws LoadException {
		delegate.push(item);
	}

}
