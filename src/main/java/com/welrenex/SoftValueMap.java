package com.welrenex;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Map whose values are held through soft references, so the garbage collector may drop them under
 * memory pressure; a key whose value was dropped then reads as absent.
 */
public final class SoftValueMap extends AbstractMap {
	
	public Map map;
	public final ReferenceQueue queue = new ReferenceQueue();

	
	public SoftValueMap() {
		super();
		this.map = new HashMap();
	}

	// Removes the entries whose values have been garbage collected
	public final void expungeStaleEntries() {
		SoftEntry temp;
		
		// Each collected entry carries its own key, so its map entry is removed without scanning
		// the map.
		while ((temp = (SoftEntry) queue.poll()) != null) {
			Object key = SoftEntry.getKey(temp);
			if (map.get(key) == temp) {
				map.remove(key);
			}
		}
	}

	public void clear() {
		expungeStaleEntries();
		map.clear();
	}

	public Set entrySet() {
		throw new UnsupportedOperationException();
	}

	public Object get(Object key) {
		Object result = null;
		// We get the soft reference from the Map and
		// then the value from that
		SoftReference softRef = (SoftReference) map.get(key);
		if (softRef != null) {
			result = softRef.get();
			// If the value has been garbage collected, remove the
			// entry from the HashMap.
			if (result == null) {
				map.remove(key);
			}
		}
		return result;
	}

	public Object put(Object key, Object value) {
		expungeStaleEntries();
		SoftReference old = (SoftReference) map.put(key, new SoftEntry(value, key, queue));
		return old == null ? null : old.get();
	}

	public Object remove(Object key) {
		expungeStaleEntries();
		SoftReference old = (SoftReference) map.remove(key);
		return old == null ? null : old.get();
	}

	public int size() {
		expungeStaleEntries();
		return map.size();
	}

	/**
	 * Soft reference that remembers its key and is enqueued on the map's queue once its value is
	 * cleared.
	 */
	private static class SoftEntry extends SoftReference {
		public final Object key;

		public SoftEntry(Object value, Object key, ReferenceQueue queue) {
			super(value, queue);
			this.key = key;
		}

		public static Object getKey(SoftEntry entry) {
			return entry.key;
		}
	}
}
