package com.welrenex;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the ad loaded event (type 30) from a CachedAdRecord.
 */
public class JobRequestBuilder implements JobFactory<CachedAdRecord> {

	@Override
	public LogEventRequest.Event createJob(CachedAdRecord loaded) {
		List<LogEventRequest.KeyValue> pairs = new ArrayList<LogEventRequest.KeyValue>();
		pairs.add(new LogEventRequest.KeyValue("PartnerAdSourceId", String.valueOf(loaded.getSource().getCode())));
		pairs.add(new LogEventRequest.KeyValue("AdTypeId", String.valueOf(loaded.getType())));
		pairs.add(new LogEventRequest.KeyValue("AdTypePriorityList", StringUtils.join(loaded.getSource().getValues(), ",")));
		return new LogEventRequest.Event(pairs, loaded.getOrder(), ClickJobFactory.utcTime(loaded.getTimestamp()), 30,
				loaded.getToken(), loaded.getKind());
	}
}
