/*
 * Presents a store of OldValue as a store of Value. Reads convert through the converter, writes go
 * through its reverse, and key-only operations pass straight to the delegate.
 */
package com.welrenex;

public class ValueConvertingCache <Key, Value, OldValue> implements MutableStore<Key, Value> {
	
	public static final Logger LOG = LoggerFactory.getLogger(ValueConvertingCache.class);
	
	public final Converter<Value, OldValue> converter;
	public final MutableStore<Key, OldValue> delegate;
	
	/**
	 * Both arguments are required; a null for either throws NullPointerException before any field
	 * is set.
	 */
	public ValueConvertingCache(MutableStore<Key, OldValue> delegate, Converter<Value, OldValue> converter) {
		if (converter == null) {
			throw new NullPointerException("<ValueConvertingCache><1>, converter must not be null");
		}
		
		if (delegate == null) {
			throw new NullPointerException("<ValueConvertingCache><2>, Internal must not be null");	
		}
		
		this.converter = converter;
		this.delegate = delegate;
	}

	

	@Override
	public boolean containsKey(Key key) throws LoadException {
		return delegate.containsKey(key);
	}	

	@Override
	public void clear() throws LoadException {
		delegate.clear();
	}
	@Override
	public Value get(Key key) throws LoadException {
		OldValue tmp = delegate.get(key);
		// A null from the delegate is returned as null without reaching the converter, so convert
		// never sees null. put, by contrast, passes any value, null included, to reverse.
		if (tmp == null) {
			return null;
		}
		
		
		return converter.convert(tmp);
	}

	@Override
	public void put(Key key, Value value) throws LoadException {
		delegate.put(key, converter.reverse(value));
	}
	
	@Override
	public void remove(Key key) throws LoadException {
		delegate.remove(key);
	}

}
