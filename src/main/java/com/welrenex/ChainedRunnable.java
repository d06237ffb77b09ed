/*
 * Runs a GdtUrlRunnable's afterResponse step, which GdtUrlRunnable posts to the UI thread.
 */
package com.welrenex;

public class ChainedRunnable implements Runnable {
	
	public final GdtUrlRunnable task;
	
	public ChainedRunnable(GdtUrlRunnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.afterResponse.run();
	}
	
}
