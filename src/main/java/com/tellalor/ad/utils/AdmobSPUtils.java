/*
 * Keeps ad settings in a private SharedPreferences file behind a lazily created singleton that
 * holds the application context: click count, click time, referrer text and an encoded ad
 * configuration. Setters write through apply, so the new value is visible to getters at once and
 * reaches disk later. getAdConfig Base64-decodes the stored configuration, or a built-in default
 * when none is stored, and parses the JSON into RemoteAdInfo with GsonUtils.
 */
package com.tellalor.ad.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.tellalor.ad.RemoteAdInfo;

public class AdmobSPUtils {
    /**
     * Names both the preferences file and the key of the encoded configuration entry inside it.
     */
    public static final String KEY_AD_CONFIG = "ad_config";
    public static final String KEY_CLICK_COUNT = "click_count";
    public static final String KEY_CLICK_TIME = "click_time";
    /**
     * Same string as KEY_AD_CONFIG, so getAdConfig reads the entry setAdConfig writes.
     */
    public static final String KEY_AD_CONFIG_ALT = "ad_config";
    public static final String KEY_REFERRER_CONFIG = "referrer_config";
    public SharedPreferences prefs;
    public final Context context;
    public static AdmobSPUtils instance;

    public AdmobSPUtils(Context context) {
        // Only the application context is kept, so the singleton does not hold on to whichever
        // Activity or Service first asked for it.
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(KEY_AD_CONFIG, Context.MODE_PRIVATE);
    }

    /**
     * Creates the instance on the first call; later calls return it and ignore their context
     * argument.
     */
    public static AdmobSPUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AdmobSPUtils(context);
        }
        return instance;
    }

    public int getClickCount() {
        return prefs.getInt(KEY_CLICK_COUNT, 0);
    }

    public long getClickTime() {
        return prefs.getLong(KEY_CLICK_TIME, 0L);
    }

    public String getReferrerConfig() {
        return prefs.getString(KEY_REFERRER_CONFIG, "");
    }

    @Nullable
    public RemoteAdInfo getAdConfig() {
// 先尝试从SharedPreferences获取配置
        String adConfig = prefs.getString(KEY_AD_CONFIG_ALT, null);
// 如果配置为空，使用默认配置
        if (TextUtils.isEmpty(adConfig)) {
            // A missing key and an empty stored string both fall back to this built-in encoded
            // default.
            adConfig = "ewogICJjYWNoZV90aW1lIjogMzYwMCwKICAiY2xpY2tfbGltaXQiOiA1LAogICJvcGVuX3NwbGFzaCI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My84MzYzOTYyNzU5IiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgIm5hbWUiOiAiYWRfb3BlbiIsCiAgICAgICJzdHlsZSI6ICJvcGVuIgogICAgfQogIF0sCiAgImluc2VydF9vdGhlciI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My81NzM3Nzk5NDE3IiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgInN0eWxlIjogImluc2VydCIKICAgIH0KICBdLAogICJpbnNlcnRfYmFjayI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My8zNzQ4MzAwMDE5IiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgInN0eWxlIjogImluc2VydCIKICAgIH0KICBdLAogICJpbnNlcnRfdmlldyI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My82MjM0ODYyNTUwIiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgInN0eWxlIjogImluc2VydCIKICAgIH0KICBdLAogICJpbnNlcnRfcmVwIjogWwogICAgewogICAgICAiaWQiOiAiY2EtYXBwLXB1Yi00MzEwODI3OTA5OTUwNTgzLzEzMTM3MDgzNjgiLAogICAgICAicHJpb3JpdHkiOiAxLAogICAgICAic3R5bGUiOiAiaW5zZXJ0IgogICAgfQogIF0sCiAgInJld2FyZGVkX290aGVyIjogWwogICAgewogICAgICAiaWQiOiAiY2EtYXBwLXB1Yi00MzEwODI3OTA5OTUwNTgzLzcwNTA4ODEwODIiLAogICAgICAicHJpb3JpdHkiOiAxLAogICAgICAic3R5bGUiOiAicmV3YXJkIgogICAgfQogIF0sCiAgInJld2FyZGVkX3JlcCI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My85MDAwNjI2Njk3IiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgInN0eWxlIjogInJld2FyZCIKICAgIH0KICBdLAogICJuYXRpdmVfb3RoZXIiOiBbCiAgICB7CiAgICAgICJpZCI6ICJjYS1hcHAtcHViLTQzMTA4Mjc5MDk5NTA1ODMvMzkzOTg3MTcwNSIsCiAgICAgICJwcmlvcml0eSI6IDEsCiAgICAgICJzdHlsZSI6ICJuYXRpdmUiCiAgICB9CiAgXSwKICAibmF0aXZlX3JlcCI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My84Njk4OTg4NzYyIiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgInN0eWxlIjogIm5hdGl2ZSIKICAgIH0KICBdCn0=";
        }
        String decodedStr = "";
        try {
// 解码Base64编码的数据
            byte[] decodedBytes = Base64.decode(adConfig, Base64.NO_WRAP);
            // Bytes become text with the platform default charset, UTF-8 on Android.
            decodedStr = new String(decodedBytes);
            return GsonUtils.fromJson( decodedStr,RemoteAdInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setClickCount(int count) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_CLICK_COUNT, count);
        editor.apply();
    }

    public void setClickTime(long time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(KEY_CLICK_TIME, time);
        editor.apply();
    }

    /**
     * Stores the text as given; getAdConfig expects it to be Base64-encoded JSON.
     */
    public void setAdConfig(String config) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_AD_CONFIG, config);
        editor.apply();
    }

    public void setReferrerConfig(String config) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_REFERRER_CONFIG, config);
        editor.apply();
    }
}
