/*
 * Callback that logs "HIDE INSTANT" when passed false and returns null. A null input throws when
 * it is unboxed.
 */
package com.welrenex;

public class InstantHideCallback implements Mapper<Void, Boolean> {

	public final LaunchTask2 launchTask;

	public InstantHideCallback(LaunchTask2 launchTask2) {
		launchTask = launchTask2;
	}

	@Override
	public Void apply(Boolean input) {
		if(!input) ActivityMonitor.getLogger().info("HIDE INSTANT");
		return null;
	}
}
