package com.welrenex;

/**
 * When each placement's config was last checked with the server, kept in the app's preferences so
 * the refresh interval holds across restarts.
 */
public class ConfigCheckTimers {

	public final KeyValueStore checks;

	public ConfigCheckTimers(AdConfig config) {
		checks = ((AdConfig2) config).openStore("postitial-config-checks");
	}

	public void update(String id) {
		checks.putLong(id, System.currentTimeMillis());
	}

	/**
	 * Milliseconds since the last check; since 1970 for a placement never checked.
	 */
	public long getElapsedSince(String id) {
		return System.currentTimeMillis() - checks.getLong(id, 0);
	}
}
