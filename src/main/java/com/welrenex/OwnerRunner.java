/*
 * Runnable that, when run, gets the target held by the given ReferenceHolder and calls destroy on
 * it.
 */
package com.welrenex;

public class OwnerRunner implements Runnable{

	public final ReferenceHolder owner;

	public OwnerRunner(ReferenceHolder referenceHolder) {
		super();
		this.owner = referenceHolder;
	}

	public void run() {
		ReferenceHolder.getTarget(owner).destroy();
		
	}
}
