/*
 * Converts between dp, px and an xdpi-based unit using the Context's DisplayMetrics, and reads
 * screen size and status-bar height. Each converter reads the density fresh on every call. The
 * Scaled variants also multiply the density by the shared, mutable scaleFactor.
 */
package com.solrenia.seach.util;

import android.content.Context;

/**
 * dp,px 互转
 */
public class DensityUtil {
    /**
     * Public and static, so changing it alters every later dpToPxScaled and pxToDpScaled call in
     * the process.
     */
    public static float scaleFactor = 0.95f;
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = getDensity(context);
        // Adds 0.5 and then truncates to round. At density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, so
        // 28 px. For negative input the truncation goes toward zero, so rounding is not symmetric.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPxScaled(Context context, float dpValue) {
        final float scale = getDensity(context);
        // At density 2.75, 2.75 × 0.95 × 10 dp = 26.125, and adding 0.5 then truncating gives 26
        // px.
        return (int) (scale * scaleFactor * dpValue + 0.5f);
    }

    /**
     * 从 xdpi 转成为 px(像素)
     */
    public static int xdpiToPx(Context context, int xdpiValue) {
       return Math.round(getXdpiRatio(context) * xdpiValue);
    }

    public static float getXdpiRatio(Context context) {
        // Uses the physical horizontal dpi over 160 rather than the density value. At xdpi 320
        // this gives 2.0, so xdpiToPx(15) returns 30.
        return context.getResources().getDisplayMetrics().xdpi / 160;
    }

    /**
     * Return the density of a physical display.
     *
     * @return the density, or 1.0 if unknown.
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 返回屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * 返回屏幕高度(dp)
     */
    public static int getScreenHeightDp(Context context) {
        float scale = getDensity(context);
        // Truncates instead of rounding: 2340 px at density 2.75 is 850.9, returned as 850.
        return (int) (context.getResources().getDisplayMetrics().heightPixels / scale);
    }

    /**
     * 返回屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 返回屏幕宽度(dp)
     */
    public static int getScreenWidthDp(Context context) {
        float scale = getDensity(context);
        return (int) (context.getResources().getDisplayMetrics().widthPixels / scale);
    }

    /**
     * 获得状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        // Stays -1 when the reflective lookup of the internal dimen resource throws.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = getDensity(context);
        // 100 px at density 2.75 is 36.36, and adding 0.5 then truncating gives 36 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int pxToDpScaled(Context context, float pxValue) {
        final float scale = getDensity(context);
        return (int) (pxValue / (scale * scaleFactor) + 0.5f);
    }

    /**
     * 从 px 转成为 xdpi
     */
    public static int pxToXdpiDp(Context context, int pxValue) {
        return Math.round(pxValue / getXdpiRatio(context));
    }
}
