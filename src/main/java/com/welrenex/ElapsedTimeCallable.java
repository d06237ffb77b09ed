/*
 * Value converter whose get returns the wall-clock milliseconds since startTime, recomputed on
 * each call; for example, start 1000 and now 1750 gives 750.
 */
package com.welrenex;

public class ElapsedTimeCallable extends AbstractValueConverter<Long> {
	
	public final ClickTracker owner;
	public final long startTime;

	public ElapsedTimeCallable(ClickTracker owner, long startTime) {
		super();
		this.owner=owner;
		this.startTime=startTime;
	}

	@Override
	public Long get() throws LoadException {
		return System.currentTimeMillis() - startTime;
	}

}
