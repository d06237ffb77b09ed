/*
 * Stores a postitial interval as a string, for example 30 as "30", under "postitial-interval" in
 * the client state's store. It is a Runnable so the write can run on another thread; a
 * LoadException from the store is logged and the value is not saved.
 */
package com.welrenex;

public class PostitialIntervalSaver implements Runnable {
	private final int interval;
	private final AdConfigLoader.ClientState property;
	public PostitialIntervalSaver(AdConfigLoader.ClientState property, int interval) {
		this.property=property;
		this.interval=interval;
	}
	
	@Override
	public void run() {
		try {
			AdConfigLoader.ClientState.getStore(property).put("postitial-interval", String.valueOf(interval));
		} catch (LoadException e) {
			AdConfigLoader.getLog().warnError("ERROR saving property", e);
		}
	}

}
