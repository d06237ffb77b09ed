package com.welrenex;

import java.io.Serializable;

public class TimedEvent extends BaseRequest implements  Serializable {
  	
	/**
	 * Fixed so that serialized instances stay readable while this ID is unchanged.
	 */
	public static final long serialVersionUID = 5431486822367755843L;
	public final int offsetMs;
  	public final int durationMs;
  	public final long timestampMs;
  	/**
  	 * Argument order is timestamp, duration, offset, then event, which differs from the field
  	 * order.
  	 */
  	public TimedEvent(final long timsampMs, final int durationMs, final int offsetMs, final String event) {

  		super(event);
  		this.offsetMs = offsetMs;	
  		this.durationMs= durationMs;
  		this.timestampMs=timsampMs;

  	}
  	
  	public int getOffsetMs() {
		return offsetMs;
	}
  	public int getDurationMs() {
		return durationMs;
	}
  	public long getTimestampMs() {
		return timestampMs;
	}
  	
  	
  	
}
