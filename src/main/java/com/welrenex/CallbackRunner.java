/*
 * When run, applies the stored Mapper with a null input; run never reads the owner.
 */
package com.welrenex;

public class CallbackRunner implements Runnable {

	public final CallbackOwner owner;
	public final Mapper callback;

	public CallbackRunner(CallbackOwner host, Mapper callback) {
		this.owner = host;
		this.callback = callback;
	}

	@Override
	public void run() {

		callback.apply(null);
	}

}
