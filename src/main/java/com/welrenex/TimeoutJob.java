/*
 * Turns an AdRequestError into a LogEventRequest.Event with event type 19. It formats the error's
 * timestamp as a UTC string with a T between date and time and a trailing Z. It also records the
 * source's code, the attempt number and the source's comma-joined values as key/value fields,
 * together with the request id, detail and error code.
 */
package com.welrenex;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TimeoutJob implements JobFactory<AdRequestError> {

    public static final Logger logger = LoggerFactory.getLogger(TimeoutJob.class);

    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static final DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * The formatters are static and shared by all instances; building any TimeoutJob sets both to
     * UTC before createJob uses them.
     */
    public TimeoutJob() {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public LogEventRequest.Event createJob(AdRequestError timeout) {
        logger.debug("Starting timeout job");
        Date date = new Date(timeout.getTimestamp());
        // For example, timestamp 0 gives "1970-01-01T00:00:00Z".
        String timestamp = dateFormat.format(date) + "T" + timeFormat.format(date) + "Z";
        List<LogEventRequest.KeyValue> fields = new ArrayList<LogEventRequest.KeyValue>();
        fields.add(new LogEventRequest.KeyValue("PartnerAdSourceId", String.valueOf(timeout.getSource().getCode())));
        // The attempt value is logged under the AdTypeId key.
        fields.add(new LogEventRequest.KeyValue("AdTypeId", String.valueOf(timeout.getAttempt())));

        String priorityList = StringUtils.join(timeout.getSource().getValues(), ",");
        fields.add(new LogEventRequest.KeyValue("AdTypePriorityList", priorityList));

        // 19 is the timeout event type
        return new LogEventRequest.Event(fields, timeout.getRequestId(), timestamp, 19,
                timeout.getDetail(), timeout.getErrorCode());
    }
}
