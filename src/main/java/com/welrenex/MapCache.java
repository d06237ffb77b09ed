/*
 * Key-value store backed by a SoftValueMap, with each operation passed straight to it.
 */
package com.welrenex;

import java.util.Map;

public class MapCache<Key,Value> implements MutableStore<Key, Value> {

    public final Map<Key,Value> store = new SoftValueMap();

    @Override
    public boolean containsKey(Key forKey) {
        // Tests the value, not the key, so a key whose value reads back as null counts as absent.
        return store.get(forKey) != null;
    }

    @Override
    public void clear() {
        store.clear();
    }

    @Override
    public Value get(Key forKey) {
        return store.get(forKey);
    }

    @Override
    public void put(Key targetKey, Value forValue) {
         store.put(targetKey, forValue);
    }

    @Override
    public void remove(Key forKey) {
        store.remove(forKey);
    }
}
