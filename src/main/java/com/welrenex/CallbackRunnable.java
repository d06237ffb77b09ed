/*
 * Wraps one Mapper call so it can be handed to an executor: run applies the callback to the stored
 * Result and drops its return value; the owner task is only kept.
 */
package com.welrenex;

public class CallbackRunnable implements Runnable {

	public final ParallelLoadTask owner;
	public final Mapper callback;
	public final Result value;
	
	public CallbackRunnable(ParallelLoadTask owner, Mapper callback, Result value){
		this.owner = owner;
		this.callback = callback;
		this.value = value;
	}

	@Override
	public void run() {

			callback.apply(value);

		
	}

}
