package com.welrenex;

import com.welrenex.android.postitial.WelreNexPostitial;

/**
 * Cancels the postitial when its ad fails to load, so its next attach loads a new one.
 */
public class PostitialCancelCallback implements Mapper<Void, Void> {

	public final WelreNexPostitial postitial;

	public PostitialCancelCallback(WelreNexPostitial postitial) {
		this.postitial = postitial;
	}

	@Override
	public Void apply(Void nothing) {
		WelreNexPostitial.getLogger().info("postitial load failed, cancelling");
		postitial.cancel();
		return null;
	}
}
