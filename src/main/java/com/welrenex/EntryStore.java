/*
 * Contract for a store keyed by an int spec, where each spec holds a whole set of map entries that
 * is inserted, fetched or removed at once.
 */
package com.welrenex;

import java.util.Map;
import java.util.Set;

public interface EntryStore<Key, Value> {

	public int insert(int spec, Set<Map.Entry<Key,Value>> replace) throws BaseWelreNexException;
	
	public Set<Map.Entry<Key,Value>> get(int spec) throws BaseWelreNexException;
	
	public void remove(int spec) throws BaseWelreNexException;
	
	public void clear();
	
}
