package com.welrenex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An ad's session properties: a string map whose listeners hear each change of a value.
 */
public class ObservableStringMap {

	public final Map<String, String> values;
	public final List<ValueChangeListener> listeners = new CopyOnWriteArrayList<ValueChangeListener>();

	public ObservableStringMap(Map<String, String> values) {
		this.values = values;
	}

	public synchronized String get(String key) {
		return values.get(key);
	}

	public void put(String key, String value) {
		String old;
		synchronized (this) {
			old = values.put(key, value);
		}
		for (ValueChangeListener listener : listeners) {
			listener.onValueChanged(key, value, old);
		}
	}

	/** A copy of the values as they are now. */
	public synchronized Map<String, String> snapshot() {
		return new HashMap<String, String>(values);
	}

	public void addListener(ValueChangeListener listener) {
		listeners.add(listener);
	}
}
