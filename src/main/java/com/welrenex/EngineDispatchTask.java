/*
 * Runnable that, when run, gets the request from the captured AdEngineImpl.CachedAdCallback
 * through the static getRequest and sets the stored SerializableBase as its listener.
 */
package com.welrenex;

import com.welrenex.engine.AdEngineImpl;

public class EngineDispatchTask implements Runnable {

	public final AdEngineImpl.CachedAdCallback engineFactory;
	public final SerializableBase request;

	public EngineDispatchTask(AdEngineImpl.CachedAdCallback engineFactory, SerializableBase request) {
		this.engineFactory = engineFactory;
		this.request = request;
	}

	@Override
public void run() {
		AdEngineImpl.CachedAdCallback.getRequest(engineFactory).setListener(request);
	}
}
