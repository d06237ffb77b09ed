/*
 * Runnable that calls adLoaded on the target ReferenceHolder.getTarget resolves from owner.
 */
package com.welrenex;

public class AdLoadedRunnable implements Runnable {
	public final ReferenceHolder owner;

	public AdLoadedRunnable(ReferenceHolder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ReferenceHolder.getTarget(owner).adLoaded();
	}
}
