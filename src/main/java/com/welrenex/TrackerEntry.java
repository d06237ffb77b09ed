/*
 * Carries the result of one tracked event: the AdSlotConfig it concerns, its event id, and an
 * error code with a message. Each is set once by the constructor and returned as is by its getter.
 */
package com.welrenex;

/**
 * An immutable tracker entry.
 */
public class TrackerEntry {

	public final int errorCode;
	public final String errorMessage;
	public final AdSlotConfig adEvent;
	public final int eventId;

	public TrackerEntry(final AdSlotConfig adEvent, final int eventId, final int errorCode, final String errorMessage) {
		super();
		this.adEvent = adEvent;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.eventId = eventId;
	}

	public int getEventId() {
		return eventId;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public AdSlotConfig getAdEvent() {
		return adEvent;
	}
}
