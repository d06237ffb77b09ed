/*
 * Records one tracked ad event under the id passed to EventRecord, with a mutable count and a
 * parameter map. The map is copied in the constructor and again by getParams, so neither the
 * caller's map nor a returned copy shares state with the record.
 */
package com.welrenex;

import java.util.HashMap;
import java.util.Map;

public class AdEventRecord extends EventRecord {

	public static final long serialVersionUID = 6085880557202244195L;
	public final TrackingEvent adEvent;
	public int eventCount;
	public final Map<String, String> params;

	public AdEventRecord(int id, int count, TrackingEvent adEvent, Map<String, String> params) {
		super(id);
		this.eventCount = count;
		this.adEvent = adEvent;
		this.params = new HashMap<String, String>(params);
	}

	@Override
	public int getEventCount() {
		return eventCount;
	}

	public TrackingEvent getAdEvent() {
		return adEvent;
	}

	public Map<String, String> getParams() {
		return new HashMap<String, String>(params);
	}

}
