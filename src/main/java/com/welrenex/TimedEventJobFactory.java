package com.welrenex;

import com.welrenex.engine.CoreValues;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the ad request event (type 26) from a TimedEvent.
 */
public class TimedEventJobFactory implements JobFactory<TimedEvent> {

	@Override
	public LogEventRequest.Event createJob(TimedEvent request) {
		List<LogEventRequest.KeyValue> pairs = new ArrayList<LogEventRequest.KeyValue>();
		pairs.add(new LogEventRequest.KeyValue("AdTriggeringEventId", String.valueOf(request.getOffsetMs())));
		return new LogEventRequest.Event(pairs, request.getDurationMs(), ClickJobFactory.utcTime(request.getTimestampMs()), 26,
				CoreValues.getCV(), CoreValues.getPI());
	}
}
