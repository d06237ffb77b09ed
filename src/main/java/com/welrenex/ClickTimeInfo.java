package com.welrenex;

import java.util.Map;

public class ClickTimeInfo extends AbstractValueConverter<String> {

	public final Map<String, String> params;

	public ClickTimeInfo(final Map<String, String> params) {
		this.params = params;
	}

	/**
	 * The time ClickTracker stamped at the last click; null before any click.
	 */
	@Override
	public final String get() {
		return params.get("CLICK_TIME_MS");
	}
}
