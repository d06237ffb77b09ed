package com.welrenex;

/**
 * Store view with its own key type: each key passes through the converter's reverse before it
 * reaches the delegate.
 */
public class KeyConvertingCache<Key, StoredKey, Value> implements MutableStore<Key, Value> {

	public final MutableStore<StoredKey, Value> delegate;
	public final Converter<Key, StoredKey> keyConverter;

	public KeyConvertingCache(final MutableStore<StoredKey, Value> delegate, final Converter<Key, StoredKey> keyConverter) {
		this.delegate = delegate;
		this.keyConverter = keyConverter;
	}

	@Override
	public boolean containsKey(final Key key) throws LoadException {
		return delegate.containsKey(keyConverter.reverse(key));
	}

	@Override
	public Value get(final Key key) throws LoadException {
		return delegate.get(keyConverter.reverse(key));
	}

	@Override
	public void put(final Key key, final Value value) throws LoadException {
		delegate.put(keyConverter.reverse(key), value);
	}

	@Override
	public void remove(final Key key) throws LoadException {
		delegate.remove(keyConverter.reverse(key));
	}

	@Override
	public void clear() throws LoadException {
		delegate.clear();
	}
}
