/*
 * Request body for logging events. Besides the fields GeneralRequest takes, it carries a session
 * id, a request id and a list of Event records, each with a name, category, level, count, index
 * and key-value pairs. Both lists are checked for null and copied when built, and copied again by
 * their getters, so callers never share them.
 */
package com.welrenex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LogEventRequest extends GeneralRequest {

    /**
     * Serializable key-value pair whose two fields are fixed at construction.
     */
    public static class KeyValue implements Serializable {

        public static final long serialVersionUID = -7005991155640609510L;

        public final String key;
        public final String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * One logged event; its pairs list is final and is filled only from the constructor's
     * argument.
     */
    public static class Event implements Serializable {

        public static final long serialVersionUID = 7823735927107912282L;

        public final int index;
        public String eventName;
        public final String category;

        public int count;

        public final int level;

        public final List<KeyValue> pairs = new ArrayList<KeyValue>();

        public Event(List<KeyValue> pairs, int index, String category, int level, String eventName, int count) {
            this.eventName = eventName;
            this.count = count;
            this.index = index;
            this.category = category;
            this.level = level;
            // The checks run after the fields are set but throw before the copy, so a null list,
            // or one holding null, fails with NullPointerException; an empty list is accepted.
            if (pairs == null) {
                throw new NullPointerException("<LogEventRequest><3>, Events cannot be null");
            }
            if (pairs.contains(null)) {
                throw new NullPointerException("<LogEventRequest><4>, Events cannot contain null");
            }
            this.pairs.addAll(pairs);
        }

        public int getS() {
            return index;
        }

        public String getEventName() {
            return eventName;
        }

        public String getCategory() {
            return category;
        }

        public List<KeyValue> getPairs() {
            // Returns a new list on each call, so edits by the caller leave the event's pairs
            // unchanged.
            return new ArrayList<KeyValue>(pairs);
        }

        public int getCount() {
            return count;
        }

        public int getLevel() {
            return level;
        }
    }

    public final List<Event> events = new ArrayList<Event>();
    public final String sessionId;
    public final String requestId;

    public LogEventRequest(
            String sessionId,
            List<Event> events,
            String publisherId,
            int appVersion,
            String domain,
            String appId,
            String requestId) {
        super(publisherId, appVersion, domain, appId);
        // For events [e1, null] the second check throws with code <2> before sessionId or
        // requestId is set; an empty list passes both checks.
        if (events == null) {
            throw new NullPointerException("<LogEventRequest><1>, Events cannot be null");
        }
        if (events.contains(null)) {
            throw new NullPointerException("<LogEventRequest><2>, Events cannot contain null");
        }
        this.sessionId = sessionId;
        this.events.addAll(events);
        this.requestId = requestId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public List<Event> getEvents() {
        // Hands out a copy, so the request's own list stays as it was built.
        return new ArrayList<Event>(events);
    }

    public String getRequestId() {
        return requestId;
    }
}
