/*
 * Runnable that reports completion to the owning load task's callback when it is executed.
 */
package com.welrenex;

public class AdViewRefreshTask implements Runnable {

	public final AdLoadTask4 owner;

	public AdViewRefreshTask(AdLoadTask4 host) {
		owner = host;
		
	}

	@Override
	public void run() {
		owner.callback.onComplete();
		
	}

}
