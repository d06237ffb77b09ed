/*
 * Lifecycle listener whose start and stop callbacks do nothing; it only keeps the AdRequestImpl
 * passed to it.
 */
package com.welrenex;

public class NoOpListener implements LifecycleListener {

	public final AdRequestImpl adRequestImpl;

	public NoOpListener(AdRequestImpl adRequestImpl) {
		this.adRequestImpl = adRequestImpl;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {

	}

}
