/*
 * A serializable record of a tracking event's id, URL, click URL, header map and extras map.
 */
package com.welrenex;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TrackingEvent implements Serializable {

	public static final long serialVersionUID = 8769973769685784054L;

	public final String url;
	public final String clickUrl;
	public final String id;
	public final Map<String, String> headers;
	public final Map<String, String> extras;

	public TrackingEvent(String id, String url, String clickUrl,
			Map<String, String> headers, Map<String, String> extras) {
		this.url = url;
		this.clickUrl = clickUrl;
		this.id = id;
		// Both maps are copied here and again in their getters, so neither the caller's map nor a
		// returned copy can change the stored one. A null map makes the HashMap constructor throw
		// NullPointerException.
		this.headers = new HashMap<String, String>(headers);
		this.extras = new HashMap<String, String>(extras);
	}

	public String getUrl() {
		return url;
	}

	public Map<String, String> getExtras() {
		return new HashMap<String, String>(extras);
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public Map<String, String> getHeaders() {
		return new HashMap<String, String>(headers);
	}

	public String getId() {
		return id;
	}

}
