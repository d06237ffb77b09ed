package com.welrenex;

import java.io.Serializable;

/**
 * A schema's record for one ad type: the request engine that fetches the ad (its id) and, as the
 * width AdLoader hands AdRenderer2, the render engine its subclass counts.
 */
public abstract class EventRecord implements Sized, Serializable {

	public final int id;

	public EventRecord(int id) {
		this.id = id;
	}

	public abstract int getEventCount();

	@Override
	public int getWidth() {
		return getEventCount();
	}

	@Override
	public int getHeight() {
		return id;
	}
}
