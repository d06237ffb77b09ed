/*
 * AdController2 whose methods all do nothing; isAdLoaded always returns false, so nothing is
 * loaded or shown through it.
 */
package com.welrenex;

public final class NoOpAdListener implements AdController2 {
	@Override
	public void attached() {

	}

	@Override
	public void detached() {
	}

	@Override
	public void loadAd(final AdViewCallbacks adListener) {
	}


	@Override
	public void presentIfLoaded(final AdViewCallbacks adListener) {
	}

	@Override
	public boolean isAdLoaded(final AdViewCallbacks adListener) {
		return false;
	}

	@Override
	public void cancel(final AdViewCallbacks adListener) {
	}
}
