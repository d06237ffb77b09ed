/*
 * Base for requests that carry a required key plus a priority, a log tag and an extra string, all
 * fixed at construction.
 */
package com.welrenex;

public abstract class GeneralRequest {
	public final String key;
	public final int priority;
	public final String tag;
	public final String extra;

	public GeneralRequest(String s, int priority, String logTag, String extra) {
		// Only the key is checked: a null key throws NullPointerException here, while the tag and
		// extra may be null.
		if (s == null) {
			throw new NullPointerException(
					"<GeneralRequest><1>, S cannot be null");
		}
		key = s;
		this.priority = priority;
		tag = logTag;
		this.extra = extra;
	}

	public String getKey() {
		return key;
	}

	public String getTag() {
		return tag;
	}

	public String getExtra() {
		return extra;
	}

	public int getPriority() {
		return priority;
	}

}
