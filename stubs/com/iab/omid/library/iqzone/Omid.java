// Stand-in for the OM SDK (Open Measurement, "iqzone" build) entry point: its version and whether
// it has been activated for this process. Only the members the SDK calls.
package com.iab.omid.library.iqzone;

import android.content.Context;

public final class Omid {

	public static final String VERSION = "1.3.0-iqzone";
	public static boolean active;

	public static String getVersion() {
		return VERSION;
	}

	/**
	 * Compatible when the major version matches this build's.
	 */
	public static boolean isCompatibleWithOmidApiVersion(String apiVersion) {
		return apiVersion != null && apiVersion.split("\\.")[0].equals(VERSION.split("\\.")[0]);
	}

	public static boolean activateWithOmidApiVersion(String apiVersion, Context context) {
		if (context == null) {
			throw new IllegalArgumentException("Application Context cannot be null");
		}
		if (isCompatibleWithOmidApiVersion(apiVersion)) {
			active = true;
		}
		return active;
	}

	public static boolean isActive() {
		return active;
	}
}
