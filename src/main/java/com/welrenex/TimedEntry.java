package com.welrenex;

/**
 * What a presenter tells a built ad, handed on to the ad's own listener, with the ad's expiry.
 */
public class TimedEntry {

	public final long expireMs;
	public final AdEventListener2 listener;

	public TimedEntry(long expireMs, AdEventListener2 listener) {
		this.expireMs = expireMs;
		this.listener = listener;
	}

	public AdEventListener2 getListener() {
		return listener;
	}
}
