/*
 * Runnable whose run calls destroy on the AdViewCallbacks it was built with, on whatever thread
 * runs it.
 */
package com.welrenex;

import com.welrenex.engine.AdEngineImpl;

public class EngineStartRunnable implements Runnable {
	
	public final AdEngineImpl engine;
	public final AdViewCallbacks task;
	
	public EngineStartRunnable(AdEngineImpl engine, AdViewCallbacks task) {
		this.engine = engine;
		this.task = task;
	}

	@Override
	public void run() {
		task.destroy();
	}
	
}
