/*
 * Runnable that holds an AdTask but does nothing when run.
 */
package com.welrenex;

public class IdleTask implements Runnable {
	
	public final AdTask payload;
		
	public IdleTask(AdTask welrenexAdapter2) {
		payload= welrenexAdapter2;
	}

	@Override
	public void run() {
		// Does nothing.
	}
	
}
