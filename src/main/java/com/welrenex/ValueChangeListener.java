package com.welrenex;

/**
 * Told each time a value of an ObservableStringMap changes.
 */
public interface ValueChangeListener {

	void onValueChanged(String key, String newValue, String oldValue);
}
