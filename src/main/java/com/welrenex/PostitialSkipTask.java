/*
 * Mapper applied when a session trigger is skipped: it logs that, calls
 * WelreNexPostitial.nextInstanceId, and returns null.
 */
package com.welrenex;

import com.welrenex.android.postitial.WelreNexPostitial;

public class PostitialSkipTask implements Mapper<Void, Void> {

	public final WelreNexPostitial postitial;

	public PostitialSkipTask(WelreNexPostitial postitial) {
		this.postitial = postitial;
	}

	@Override
	public Void apply(Void from) {
		WelreNexPostitial.getLogger().info("skipped session trigger");
		WelreNexPostitial.nextInstanceId();
		return null;
	}

}
