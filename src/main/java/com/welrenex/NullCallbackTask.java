/*
 * Runnable that calls the stored Mapper with null and discards the result.
 */
package com.welrenex;

public class NullCallbackTask implements Runnable {

	public final CallbackOwner owner;
	public final Mapper callback;

	public NullCallbackTask(final CallbackOwner owner, final Mapper callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.apply(null);
	}

}
