/*
 * Adds a PendingIntent mutability flag by platform level: a mutable request gets FLAG_MUTABLE from
 * Android 12 on, and any other request gets FLAG_IMMUTABLE from Android 6 on.
 */
package com.hd.whale.common.utils;

import android.app.PendingIntent;
import android.os.Build;

/**
 * PendingIntent flags with the mutability that Android 12 requires to be stated.
 */
public final class PendingIntentUtils {

    private PendingIntentUtils() {
    }

    public static int getFlags(int flags, boolean mutable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && mutable) {
            return flags | PendingIntent.FLAG_MUTABLE;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !mutable) {
            return flags | PendingIntent.FLAG_IMMUTABLE;
        }
        // Reached by a mutable request below Android 12 and by any request below Android 6, with
        // the flags passed through unchanged.
        return flags;
    }
}
