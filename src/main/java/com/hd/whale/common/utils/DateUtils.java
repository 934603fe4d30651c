package com.hd.whale.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting in the default time zone and locale.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * The current time in milliseconds.
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatNow(String pattern) {
        return formatDate(now(), pattern);
    }

    /**
     * Same as formatDate, under the name DuplicateFileAdapter calls.
     */
    public static String formatMillis(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    /**
     * Same as formatNow, under the name RestoreMediaRepository calls.
     */
    public static String getNowString(String pattern) {
        return formatNow(pattern);
    }
}
