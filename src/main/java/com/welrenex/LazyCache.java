package com.welrenex;

/**
 * One value kept in a store under a fixed key. It is read from the store on first use (or taken
 * from the supplier when the store has none) and written back on every push.
 */
public class LazyCache<Key, Value> implements ValuePipe<Value> {

	public final Key key;
	public final MutableStore<Key, Value> store;
	public final ValueSupplier<Value> initial;
	public Value value;

	public LazyCache(final Key key, final MutableStore<Key, Value> store, final ValueSupplier<Value> initial) {
		this.key = key;
		this.store = store;
		this.initial = initial;
	}

	@Override
	public Value get() throws LoadException {
		if (value == null) {
			value = store.get(key);
			if (value == null) {
				value = initial.get();
			}
		}
		return value;
	}

	@Override
	public void push(final Value item) throws LoadException {
		store.put(key, item);
		value = item;
	}
}
