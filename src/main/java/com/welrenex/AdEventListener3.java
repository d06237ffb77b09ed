package com.welrenex;

/**
 * What a load reports about its placement: a loaded ad is recorded, a click on it is an ad
 * event, and a load that could not run or a config that allows none clears the way for a new
 * config.
 */
public interface AdEventListener3 {

	void onAdError(TrackerEntry event);

	void onAdClosed();

	void clear();

	void record(TrackerEntry event);
}
