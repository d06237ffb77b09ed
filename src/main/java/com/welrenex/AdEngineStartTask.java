package com.welrenex;

import com.welrenex.engine.AdEngineImpl;

public class AdEngineStartTask implements Runnable {
	
	public final AdEngineImpl.CachedAdCallback engineHolder;

	public AdEngineStartTask(AdEngineImpl.CachedAdCallback engineHolder) {
		
		this.engineHolder = engineHolder;
		
	}
	
	@Override
	public void run() {
		
		// When run, destroys the request held by the engine callback.
		AdEngineImpl.CachedAdCallback.getRequest(engineHolder).destroy();
		
	}

}
