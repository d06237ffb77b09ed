/*
 * Decorator that serializes every MutableStore call on the wrapper's own monitor before passing it
 * to the delegate. Only calls through this wrapper are locked, and a containsKey followed by get
 * takes the lock twice, so such pairs are not atomic.
 */
package com.welrenex;

public class SynchronizedCache<Key, Value> implements MutableStore<Key, Value> {

	public final MutableStore<Key, Value> delegate;
	
	public SynchronizedCache(final MutableStore<Key, Value> delegate) {
		
		super();
		this.delegate = delegate;
		
	}

	@Override
	public synchronized boolean containsKey(final Key key) throws LoadException {

		return delegate.containsKey(key);
		
	}

	@Override
	public synchronized void clear() throws LoadException {

		delegate.clear();

	}

	@Override
	public synchronized Value get(final Key key) throws LoadException {

		return delegate.get(key);
		
	}

	@Override
	public synchronized void put(final Key key, final Value value) throws LoadException {

		delegate.put(key, value);
		
	}

	@Override
	public synchronized void remove(final Key key) throws LoadException {

		delegate.remove(key);
		
	}

}
