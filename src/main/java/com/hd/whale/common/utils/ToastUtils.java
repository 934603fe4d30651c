/*
 * Shows a short toast of a string resource, using the caller's context.
 */
package com.hd.whale.common.utils;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
