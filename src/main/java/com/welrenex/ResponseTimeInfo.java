/*
 * Value converter that reads the RESPONSE_TIME_MS entry from the supplied string map each time get
 * is called, so later changes to the map show through.
 */
package com.welrenex;

import java.util.Map;

public class ResponseTimeInfo extends AbstractValueConverter {
	
	public final Map<String, String> values;

	public ResponseTimeInfo(Map<String, String> imace) {
		super();
		this.values = imace;
	}

	@Override
	public final String get() {
		return values.get("RESPONSE_TIME_MS");
	}

}
