package com.welrenex;

/**
 * run does nothing, and the held loader is not used here.
 */
public class NoOpRunnable2  implements Runnable {

	public final AdLoader2 target;

	public NoOpRunnable2(final AdLoader2 adLoader2) {
		this.target = adLoader2;
	}
	
	@Override
	public void run() {
	}

}
