package com.welrenex;

/**
 * Persists the interval under "postitial-interval" as a decimal string. If the store fails, the
 * error is logged and nothing is saved.
 */
public class PostitialIntervalSaver implements Runnable {
	private final int interval;
	private final IntervalSettings.Property property;
	public PostitialIntervalSaver(IntervalSettings.Property property, int interval) {
		this.property=property;
		this.interval=interval;
	}
	
	@Override
	public void run() {
		try {
			IntervalSettings.Property.getStore(property).put("postitial-interval", String.valueOf(interval));
		} catch (LoadException e) {
			IntervalSettings.getLog().warnError("ERROR saving property", e);
		}
	}

}
