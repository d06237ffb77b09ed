/*
 * Returns a copy of the owner's active key set. The copy is made while holding that set's monitor,
 * so callers can iterate it without locking.
 */
package com.welrenex;

import java.util.HashSet;
import java.util.Set;

public class SnapshotSetSupplier implements ValueSupplier<Set<String>> {
	
	public final ArchTriggerManager owner;

	public Set<String> get() throws LoadException {
		synchronized (ArchTriggerManager.getActiveKeys(this.owner)) {
			return new HashSet<String>(ArchTriggerManager.getActiveKeys(this.owner));
		}
	}
	
	public SnapshotSetSupplier(ArchTriggerManager owner) {
		this.owner = owner;
	}
}
