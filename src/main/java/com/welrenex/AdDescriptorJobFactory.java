package com.welrenex;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the impression event (type 27) from an AdDescriptor, with the same pairs as a click.
 */
public class AdDescriptorJobFactory implements JobFactory<AdDescriptor> {

	@Override
	public LogEventRequest.Event createJob(AdDescriptor impression) {
		List<LogEventRequest.KeyValue> pairs = new ArrayList<LogEventRequest.KeyValue>();
		pairs.add(new LogEventRequest.KeyValue("PartnerAdSourceId", String.valueOf(impression.getTerminationType().getCode())));
		pairs.add(new LogEventRequest.KeyValue("AdTriggeringEventId", String.valueOf(impression.getPosition())));
		pairs.add(new LogEventRequest.KeyValue("AdTypeId", String.valueOf(impression.getWeight())));
		pairs.add(new LogEventRequest.KeyValue("AdTypePriorityList", StringUtils.join(impression.getTerminationType().getValues(), ",")));
		return new LogEventRequest.Event(pairs, impression.getPriority(), ClickJobFactory.utcTime(impression.getTerminationDelay()), 27,
				impression.getFormat(), impression.getSequence());
	}
}
