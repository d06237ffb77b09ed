/*
 * Runnable that calls load on the engine's property holder only while getProperty returns null.
 */
package com.welrenex;

public class DeferredStartTask implements Runnable {
	public final InterstitialPropertyListener engine;
	public DeferredStartTask(InterstitialPropertyListener engine) {
		this.engine = engine;
	}
	@Override
	public void run() {
		if (engine.propertyHolder.getProperty() == null) {
			engine.propertyHolder.load();
		}
	}
}
