package com.welrenex;

/**
 * Small typed preferences store.
 */
public interface KeyValueStore {

    boolean getBoolean(String key, boolean def);

    long getLong(String key, long def);

    void putBoolean(String key, boolean value);

    void putLong(String key, long value);
}
