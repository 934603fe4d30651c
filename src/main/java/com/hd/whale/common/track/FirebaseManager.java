package com.hd.whale.common.track;

import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's one entry to Firebase Analytics. Callers hold no Context, so the analytics instance is
 * taken from the application the first time an event is logged.
 */
public final class FirebaseManager {

    private static final FirebaseManager INSTANCE = new FirebaseManager();

    private FirebaseAnalytics analytics;

    private FirebaseManager() {
    }

    public static FirebaseManager getInstance() {
        return INSTANCE;
    }

    private synchronized FirebaseAnalytics analytics() {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(Utils.getApp());
        }
        return analytics;
    }

    public void logEvent(String name) {
        logEvent(name, (Bundle) null);
    }

    public void logEvent(String name, Bundle params) {
        analytics().logEvent(name, params);
    }

    /**
     * The event with one string parameter, "value".
     */
    public void logValue(String name, String value) {
        Bundle params = new Bundle();
        params.putString("value", value);
        logEvent(name, params);
    }

    public void logEvent(String name, String value) {
        logValue(name, value);
    }

    /**
     * An ad event ("ad_show", "ad_click", "ad_rewarded") for one placement.
     */
    public void logAdEvent(String event, String placement) {
        Bundle params = new Bundle();
        params.putString("placement", placement);
        logEvent(event, params);
    }

    public void setUserProperty(String name, String value) {
        analytics().setUserProperty(name, value);
    }
}
