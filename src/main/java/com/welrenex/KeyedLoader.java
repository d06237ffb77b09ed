package com.welrenex;

/**
 * A cache that can also load a value for a key and deliver the result to a consumer.
 */
public interface KeyedLoader<Key, Value> extends AdCache<Key, Value> {

    Marker2 load(Mapper<Object, Result<Value>> consumer, Key key) throws LoadException;

}
