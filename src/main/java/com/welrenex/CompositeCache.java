package com.welrenex;

/**
 * Read-through cache over a loader: a value put here wins, then a value loaded before, and only
 * then the loader is asked and its answer kept.
 */
public class CompositeCache<Key, Value> implements MutableStore<Key, Value> {

	public final AdCache<Key, Value> source;
	public final MutableStore<Key, Value> loaded;
	public final MutableStore<Key, Value> written;

	public CompositeCache(AdCache<Key, Value> source, MutableStore<Key, Value> loaded, MutableStore<Key, Value> written) {
		this.source = source;
		this.loaded = loaded;
		this.written = written;
	}

	@Override
	public Value get(Key key) throws LoadException {
		Value value = written.get(key);
		if (value == null) {
			value = loaded.get(key);
		}
		if (value == null) {
			value = source.get(key);
			if (value != null) {
				loaded.put(key, value);
			}
		}
		return value;
	}

	@Override
	public boolean containsKey(Key key) throws LoadException {
		return get(key) != null;
	}

	@Override
	public void put(Key key, Value value) throws LoadException {
		written.put(key, value);
	}

	@Override
	public void remove(Key key) throws LoadException {
		written.remove(key);
		loaded.remove(key);
	}

	@Override
	public void clear() throws LoadException {
		written.clear();
		loaded.clear();
	}
}
