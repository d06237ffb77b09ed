/*
 * Supplies the LOAD_TIME_MS entry of the given parameter map as its value, or null when the map
 * has no such entry.
 */
package com.welrenex;

import java.util.Map;

public class LoadTimeInfo extends AbstractValueConverter {

	public final Map<String, String> params;

	public LoadTimeInfo(final Map<String, String> params) {
		this.params = params;
	}

	@Override
	public final String get() {
		return params.get("LOAD_TIME_MS");
	}
}
