/*
 * Builds date formats in the device's default locale and formats the current time with them.
 */
package com.android.internal.util.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static SimpleDateFormat getFormat(String pattern) {
        // Returns a new instance on each call; SimpleDateFormat is not thread-safe, so callers
        // must not share one instance across threads.
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * Formats the current time, e.g. "2024-05-01" with "yyyy-MM-dd".
     */
    public static String format(DateFormat format) {
        return format.format(new Date());
    }
}
