/*
 * Builds the logging Event for an ad click from a SerializableAdRequest. The Event combines a UTC
 * timestamp string with four key/value pairs taken from the request and its config, plus the
 * request's retry count, URL and flags.
 */
package com.welrenex;

import com.welrenex.LogEventRequest.Event;
import com.welrenex.LogEventRequest.KeyValue;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ClickJobFactory implements JobFactory<SerializableAdRequest> {
	public static final Logger LOG = LoggerFactory.getLogger(ClickJobFactory.class);
	public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	public static final DateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");

	/**
	 * Each construction resets the time zone of the shared static formatters, so utcTime yields
	 * UTC only after at least one instance exists; before that it uses the default zone.
	 */
	public ClickJobFactory() {
		DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
		TIME_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	/**
	 * The event time as every factory in LogEventRunner stamps it (UTC, as LogEventRunner makes a ClickJobFactory).
	 */
	public static String utcTime(long millis) {
		Date date = new Date(millis);
		// Example, once the formatters are in UTC: millis 0 gives "1970-01-01" + "T" + "00:00:00"
		// + "Z", that is "1970-01-01T00:00:00Z".
		return DATE_FORMAT.format(date) + "T" + TIME_FORMAT.format(date) + "Z";
	}

	@Override
	public Event createJob(SerializableAdRequest input) {
		LOG.debug("Starting clicked job");
		String utctime = utcTime(input.getTimestamp());
		
		List<KeyValue> extra = new ArrayList<KeyValue>();
		
		KeyValue part = new KeyValue("PartnerAdSourceId", String.valueOf(input.getConfig().getCode()));
		KeyValue slot = new KeyValue("AdTriggeringEventId", String.valueOf(input.getSlot()));
		KeyValue type = new KeyValue("AdTypeId", String.valueOf(input.getPriority()));
		// The config's values are merged into one comma-separated string by StringUtils.join.
		KeyValue node = new KeyValue("AdTypePriorityList",  StringUtils.join(input.getConfig().getValues(), ","));
		
		// The pairs are added in this order, so the event lists source id, triggering event, type
		// and priority list in that sequence.
		extra.add(part);
		extra.add(slot);
		extra.add(type);
		extra.add(node);
		
		return new Event(extra, input.getRetryCount(), utctime, 29, input.getUrl(), input.getFlags());
	}

}
