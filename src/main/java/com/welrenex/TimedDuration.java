/*
 * Pairs a string key with a duration in milliseconds. Instances are ordered by that duration and
 * print as the duration followed by the key.
 */
package com.welrenex;

import java.io.Serializable;
import java.util.Locale;

public class TimedDuration extends FlaggedString implements Serializable, Comparable {
    public static final long serialVersionUID = 0L;
    public final int millis;

    public TimedDuration(String string, int locatorMillis) {
        super(string);
        Checks.checkArgument(locatorMillis >= 0);
        millis = locatorMillis;
    }

    public int compareDuration(TimedDuration timedDuration) {
        int m = timedDuration.getMillis();
        // Subtraction gives the order: 300 against 500 yields -200, so the shorter duration sorts
        // first.
        return getMillis() - m;
    }

    @Override
    public int compareTo(Object another) {
        return compareDuration((TimedDuration) another);
    }

    public int getMillis() {
        return millis;
    }

    @Override
    public String toString() {
        // Locale.US keeps the digits ASCII. For example, 250 with key "a" prints "250ms: a".
        return String.format(Locale.US, "%dms: %s", millis, key);
    }
}
