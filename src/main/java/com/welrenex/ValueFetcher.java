package com.welrenex;

/**
 * Fetches the value for a key from its source, e.g. an image from its URL.
 */
public interface ValueFetcher {

	Object get(Object key) throws LoadException;
}
