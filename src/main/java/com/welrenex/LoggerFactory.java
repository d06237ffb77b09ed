package com.welrenex;

/**
 * Hands out the SDK's logger; every class logs through AdSdkLogger.
 */
public class LoggerFactory {

	public static Logger getLogger(Class<?> type) {
		return new AdSdkLogger();
	}

	public static Logger create(Class<?> type) {
		return getLogger(type);
	}
}
