package com.welrenex;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;

public final class StringUtils
{

    /**
     * A null element throws NullPointerException. The trailing delimiter is cut, so ["a","b"] with
     * "," gives "a,b". With an empty delimiter, lastIndexOf returns the length and nothing is cut.
     */
    public static String join(final Collection<?> s, final String delimiter)
    {
        final StringBuilder builder = new StringBuilder();
        for (final Object string : s)
        {
            builder.append(string.toString());
            builder.append(delimiter);
        }
        return s.size() == 0 ? "" : builder.substring(0, builder.lastIndexOf(delimiter));
    }

    /**
     * Unlike join, null elements become "null" through String.valueOf.
     */
    public static String joinArray(final Object[] array, final String delimiter)
    {
        final StringBuilder builder = new StringBuilder();
        for (final Object string : array)
        {
            builder.append(String.valueOf(string));
            builder.append(delimiter);
        }
        return array.length == 0 ? "" : builder.substring(0, builder.lastIndexOf(delimiter));
    }

    public static boolean isBlank(final String string)
    {
        return string == null || string.trim().length() == 0;
    }

    public static DateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");

    public static DateFormat dateOnlyFormat = new SimpleDateFormat("MM-dd-yyyy");

    public static DateFormat timeOnlyFormat = new SimpleDateFormat("MM/dd HH:mm");

}
