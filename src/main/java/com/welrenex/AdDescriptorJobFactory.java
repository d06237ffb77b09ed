package com.welrenex;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds the impression event (type 27) from an AdDescriptor, with the same pairs as a click.
 */
public class AdDescriptorJobFactory implements JobFactory<AdDescriptor> {

	public static final SimpleDateFormat UTC_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);

	static {
		UTC_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	/**
	 * The time as the other factories stamp it, e.g. 0 gives "1970-01-01T00:00:00Z".
	 */
	public static synchronized String utcTime(long millis) {
		return UTC_FORMAT.format(new Date(millis));
	}

	@Override
	public LogEventRequest.Event createJob(AdDescriptor impression) {
		List<LogEventRequest.KeyValue> pairs = new ArrayList<LogEventRequest.KeyValue>();
		pairs.add(new LogEventRequest.KeyValue("PartnerAdSourceId", String.valueOf(impression.getTerminationType().getCode())));
		pairs.add(new LogEventRequest.KeyValue("AdTriggeringEventId", String.valueOf(impression.getPosition())));
		pairs.add(new LogEventRequest.KeyValue("AdTypeId", String.valueOf(impression.getWeight())));
		pairs.add(new LogEventRequest.KeyValue("AdTypePriorityList", StringUtils.join(impression.getTerminationType().getValues(), ",")));
		return new LogEventRequest.Event(pairs, impression.getPriority(), utcTime(impression.getTerminationDelay()), 27,
				impression.getFormat(), impression.getSequence());
	}
}
