/*
 * Static helpers that turn millisecond timestamps into dates and text, including a seconds-only
 * formatter and an elapsed-interval string.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    

    private TimeUtil() {
    }

    public static Date toDate(long mills) {
        return new Date(mills);
    }

    public static String formatDefault(Date date) {
        return date.toString();
    }

    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    public static String formatSeconds(Date date) {
        // The pattern prints the seconds field of the date, 00 to 59, not a total count of
        // seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("ss");//小写的mm表示的是分钟
        return sdf.format(date);
    }

    public static String formatTimestamp(long timestamp) {

        return formatSeconds(toDate(timestamp)) + "s||" + formatDefault(toDate(timestamp)) + "s";
    }

    public static String toSeconds(long interval) {
        // Integer division truncates: 1999 ms gives "1".
        return String.valueOf(interval / 1000);
    }

    public static String formatInterval(long startTime, long endTime) {
        // Equal times are allowed and give "0s"; only a start later than the end returns the error
        // text.
        if (startTime > endTime) {
            return "Interval Error(startTime>endTime)";
        } else {
            return toSeconds(endTime - startTime) + "s";
        }
    }

}
