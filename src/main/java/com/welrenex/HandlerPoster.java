package com.welrenex;

/**
 * Adapts the Handler of an AdConfig2 to DelayedPoster; runnables run on that handler's thread, and
 * postDelayed takes milliseconds.
 */
public class HandlerPoster implements DelayedPoster {

	public final AdConfig2 config;

	public HandlerPoster(final AdConfig2 config) {
		super();
		this.config = config;
	}

	@Override
	public void post(final Runnable hide) {
		AdConfig2.getHandler(config).post(hide);
	}

	@Override
	public void postDelayed(final Runnable destroyer, final long delayMillis) {
		AdConfig2.getHandler(config).postDelayed(destroyer, delayMillis);
	}
}
