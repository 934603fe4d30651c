package com.hd.whale.common.utils;

import android.content.res.Resources;

/**
 * Density conversions with the system display metrics, so no Context is needed.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
