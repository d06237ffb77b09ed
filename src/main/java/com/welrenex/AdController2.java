/*
 * Ad lifecycle contract: attach and detach, then load, cancel, check and present ads, each tied to
 * a callbacks object.
 */
package com.welrenex;

public interface AdController2 {

	void attached();

	void detached();
	
	void loadAd(AdViewCallbacks callbacks);

	void cancel(AdViewCallbacks callbacks);

	boolean isAdLoaded(AdViewCallbacks callbacks);

	void presentIfLoaded(AdViewCallbacks callbacks);
	
}
