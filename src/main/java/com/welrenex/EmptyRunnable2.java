/*
 * A Runnable whose run method has no effect at all.
 */
package com.welrenex;

public class EmptyRunnable2 implements Runnable {

	@Override
	public void run() {
		
	}

}
