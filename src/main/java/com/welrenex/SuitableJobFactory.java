/*
 * Turns an error record into a log event. The timeout time becomes a UTC timestamp, the error code
 * and the comma-joined ids become two key-value pairs, and the retry count, the fixed 28 and the
 * core values complete the event.
 */
package com.welrenex;

import com.welrenex.engine.CoreValues;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SuitableJobFactory implements JobFactory<CodedErrorWithIds> {

	public static final Logger log = LoggerFactory.getLogger(SuitableJobFactory.class);
	public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static final DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
	{
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	}
	@Override
	public LogEventRequest.Event createJob(CodedErrorWithIds blobs) {
		log.debug("Starting suitable job");
		Date timeoutDate = new Date(blobs.getTimeoutMillis());
		// Date and time are formatted separately and joined, so a timeout of 0 ms gives
		// "1970-01-01T00:00:00Z".
		String timeStamp = dateFormat.format(timeoutDate) + "T" + timeFormat.format(timeoutDate) + "Z";
		List<LogEventRequest.KeyValue> keyValues = new ArrayList<LogEventRequest.KeyValue>();
		LogEventRequest.KeyValue codeKV = new LogEventRequest.KeyValue("AdTriggeringEventId", String.valueOf(blobs.getErrorCode()));
		LogEventRequest.KeyValue idsKV = new LogEventRequest.KeyValue("AdTypePriorityList", StringUtils.join(blobs.getIds(), ","));
		// The code pair is added before the ids pair, and the event keeps that order.
		keyValues.add(codeKV);
		keyValues.add(idsKV);
		LogEventRequest.Event ret = new LogEventRequest.Event(keyValues, blobs.getRetryCount(), timeStamp, 28, CoreValues.getCV(), CoreValues.getPI());
		return ret;
	}

}
