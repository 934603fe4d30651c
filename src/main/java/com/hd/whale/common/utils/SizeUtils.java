/*
 * Formats a byte count by dividing by 1024 until the value drops below 1024 or the unit reaches
 * TB.
 */
package com.hd.whale.common.utils;

import java.util.Locale;

/**
 * File sizes for display, in steps of 1024: "512 B", "1.50 KB", "2.00 MB", "1.25 GB".
 */
public final class SizeUtils {

    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    private SizeUtils() {
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        double size = bytes;
        // unit starts at -1 so that the first division lands on index 0, KB. For example, 1536
        // bytes becomes 1.5 and prints as "1.50 KB".
        int unit = -1;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        return String.format(Locale.US, "%.2f %s", size, UNITS[unit]);
    }
}
