/*
 * Runnable that applies the owning debouncer's delegate with a null argument.
 */
package com.welrenex;

public class DeferredLoadTask implements Runnable {

	public final DebouncerTask owner;

	public DeferredLoadTask(DebouncerTask debouncerTask) {
		this.owner=debouncerTask;
	}

	@Override
	public void run() {
		Debouncer.getDelegate(owner.debouncer).apply(null);
	}

}
