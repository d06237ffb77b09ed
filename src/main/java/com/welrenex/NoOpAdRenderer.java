package com.welrenex;

/**
 * Stub controller: every call does nothing, and an ad never counts as loaded.
 */
public final class NoOpAdRenderer implements AdController2 {
	@Override
	public void cancel(AdViewCallbacks callbacks) {}
	@Override
	public void loadAd(AdViewCallbacks callbacks) {}
	@Override
	public boolean isAdLoaded(AdViewCallbacks callbacks) { return false; }
	@Override
	public void presentIfLoaded(AdViewCallbacks callbacks) {}
	@Override
	public void detached() {}
	@Override
	public void attached() {}
}
