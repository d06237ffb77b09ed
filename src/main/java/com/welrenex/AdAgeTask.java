package com.welrenex;

import com.welrenex.android.nativeads.WelreNexNativeAd;

/**
 * Milliseconds since the native ad's assets were created, for the time macros of its trackers.
 */
public class AdAgeTask extends AbstractValueConverter<Long> {

	public final WelreNexNativeAd owner;
	public final long startTime;

	public AdAgeTask(WelreNexNativeAd owner, long startTime) {
		this.owner = owner;
		this.startTime = startTime;
	}

	@Override
	public Long get() throws LoadException {
		return System.currentTimeMillis() - startTime;
	}
}
