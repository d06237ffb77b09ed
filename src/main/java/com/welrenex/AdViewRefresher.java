/*
 * Runnable that calls onComplete on the owning load task's callback when run.
 */
package com.welrenex;

public class AdViewRefresher implements Runnable {

	public final AdLoadTask4 owner;

	public AdViewRefresher(AdLoadTask4 host) {
		owner = host;
	}

	@Override
	public void run() {
		owner.callback.onComplete();

	}

}
