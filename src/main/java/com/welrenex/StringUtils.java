/*
 * String helpers for parsing key=value lists, joining with a delimiter and blank checks, plus
 * three shared date formats.
 */
package com.welrenex;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class StringUtils
{
    public static final Logger LOG = LoggerFactory.getLogger(StringUtils.class);

    /**
     * Splits on ';' and then on '='. Pairs without '=' or with an empty value are skipped, and
     * text after a second '=' is lost: "a=1;b;c=x=y;d=" gives {a=1, c=x}. A repeated key keeps its
     * last value.
     */
    public static Map<String, String> parseParams(String slot) {
        LOG.debug("parsing params " + slot);
        Map<String, String> paramsMap = new HashMap<>();
        for (String param : slot.split(";")) {
            if (param.contains("=")) {
                String[] splitParam = param.split("=");
                if (splitParam.length >= 2) {
                    String key = splitParam[0];
                    String value = splitParam[1];
                    paramsMap.put(key, value);
                    LOG.info("key = " + key);
                    LOG.info("value = " + value);
                }
            }
        }
        return paramsMap;
    }


    public static String join(final Collection<?> s, final String delimiter)
    {
        final StringBuilder builder = new StringBuilder();
        for (final Object string : s)
        {
            builder.append(string.toString());
            builder.append(delimiter);
        }
        // Drops the trailing delimiter by cutting at its last occurrence; an empty delimiter
        // leaves the whole text, since lastIndexOf("") is the length.
        return s.size() == 0 ? "" : builder.substring(0, builder.lastIndexOf(delimiter));
    }

    public static String joinArray(final Object[] array, final String delimiter)
    {
        final StringBuilder builder = new StringBuilder();
        for (final Object string : array)
        {
            // Unlike join, a null element becomes "null" here instead of throwing.
            builder.append(String.valueOf(string));
            builder.append(delimiter);
        }
        return array.length == 0 ? "" : builder.substring(0, builder.lastIndexOf(delimiter));
    }

    public static boolean isBlank(final String string)
    {
        return string == null || string.trim().length() == 0;
    }

    /**
     * SimpleDateFormat is not thread-safe, so these shared instances need outside locking if
     * several threads use them at once.
     */
    public static DateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");

    public static DateFormat dateOnlyFormat = new SimpleDateFormat("MM-dd-yyyy");

    public static DateFormat timeOnlyFormat = new SimpleDateFormat("MM/dd HH:mm");

}
