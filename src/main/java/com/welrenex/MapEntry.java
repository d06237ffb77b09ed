/*
 * Pairs a fixed key with a replaceable value as a serializable Map.Entry; the value is volatile so
 * a replacement on one thread is seen by readers on others.
 */
package com.welrenex;

import java.io.Serializable;
import java.util.Map;

/**
 * And entry in a map.  Read only except for setting value
 */
public class MapEntry<Key, Value> implements Serializable, Map.Entry<Key, Value> {


	public static final long serialVersionUID = 1450937660141010085L;

	public final Key key;
	public volatile Value value;

	public MapEntry(Key key, Value value) {
		this.key = key;
		this.value = value;
	}


	@Override
	public Key getKey() {
		return key;
	}

	@Override
	public Value getValue() {
		return value;
	}

	/**
	 * Reading the old value and writing the new one are two separate steps, so two concurrent
	 * setters can both return the same old value.
	 */
	@Override
	public Value setValue(Value value) {
		Value old = this.value;
		this.value = value;
		return old;

	}


}
