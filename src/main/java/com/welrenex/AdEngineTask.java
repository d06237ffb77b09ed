/*
 * Runnable that destroys the wrapped AdViewCallbacks when run, so teardown can be posted to a
 * handler or executor.
 */
package com.welrenex;

import com.welrenex.engine.AdEngineImpl;

public class AdEngineTask implements Runnable{

	public final AdEngineImpl engine;
	public final AdViewCallbacks job;
	public AdEngineTask(AdEngineImpl host, AdViewCallbacks job) {
		engine = host;
		this.job = job;
	}

	@Override
	public void run() {
			job.destroy();
	}
	

}
