/*
 * Wraps Firebase Remote Config for two jobs. It keeps a daily ad revenue total in Hawk storage and
 * logs an analytics event whenever that total crosses a threshold that a config value sets. After
 * a fetch, it also copies the referrer and ad config strings into AdmobSPUtils. init must run
 * before getInstance, which throws otherwise. reportLtvRevenue calls resetLtvIfNewDay first, so
 * each calendar day's total starts from 0.
 */
package com.tellalor.ad;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.hd.whale.common.track.FirebaseManager;
import com.orhanobut.hawk.Hawk;
import com.tellalor.ad.utils.AdmobSPUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Set;

public class FirebaseRemoteConfigHelper {

    public final FirebaseRemoteConfig remoteConfig;

    public final Context context;

    /**
     * Hawk keys for the time of the last reset and for the running total, which is kept in
     * millionths and divided by 1,000,000 before comparison.
     */
    public final String ltvTimeKey = "one_day_ltv_time_r6";
    public final String ltvKey = "one_day_ltv_r6";

    /**
     * Each init call replaces this instance with a new helper.
     */
    public static volatile FirebaseRemoteConfigHelper instance;

    public static FirebaseRemoteConfigHelper getInstance() {
        if (instance == null) {
            throw new IllegalStateException("no init");
        }
        return instance;
    }

    public static FirebaseRemoteConfigHelper init(Context context) {
        instance = new FirebaseRemoteConfigHelper(context);
        return instance;
    }

    public FirebaseRemoteConfigHelper(Context context) {
        // Keeps the application context rather than the one passed in, so a short-lived context
        // such as an Activity is not retained.
        this.context = context.getApplicationContext();
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetches within 3600 seconds of the last one are served from the cache.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
    }

    public final void resetLtvIfNewDay() {
        try {
            // The default of 0 dates to the epoch, so the first call always resets.
            long sTime = Hawk.get(ltvTimeKey, 0L);
            Calendar startTime = Calendar.getInstance();
            startTime.setTimeInMillis(sTime);
            int sday = startTime.get(Calendar.DAY_OF_YEAR);
            int syear = startTime.get(Calendar.YEAR);
            java.util.Date now = new java.util.Date();
            long cTime = now.getTime();
            startTime.setTimeInMillis(cTime);
            int cday = startTime.get(Calendar.DAY_OF_YEAR);
            int cyear = startTime.get(Calendar.YEAR);
            // Resets when now is later than the stored time and either the year or the day of year
            // has grown. Stored day 364 of year Y against day 2 of Y+1 gives a negative day
            // difference, but the year check still resets. A stored time ahead of the clock skips
            // the reset.
            if (cTime > sTime && (cyear > syear || cday - sday > 0)) {
                Hawk.put(ltvTimeKey, cTime);
                Hawk.put(ltvKey, 0L);
            }
        } catch (Exception e) {
            // On any exception the stored total is left unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Adds the revenue to today's total and logs an event for every remote config
     * threshold that the new total crosses.
     */
    public void reportLtvRevenue(long revenue) {
        // Nothing is stored when revenue is not positive or when the config holds no keys.
        if (revenue > 0 && remoteConfig.getAll().keySet().size() != 0) {
            resetLtvIfNewDay();
            long ltv = Hawk.get(ltvKey, 0L);
            long nowLtv = ltv + revenue;
            Hawk.put(ltvKey, nowLtv);
            // Example: a stored 400000 plus revenue of 700000 gives 0.4 before and 1.1 after, so a
            // key valued 1.0 fires. The next call starts at 1.1, so that key does not fire again
            // that day.
            double curValue = new BigDecimal((double) ltv / 1000000).doubleValue();
            double nowValue = new BigDecimal((double) nowLtv / 1000000).doubleValue();
            for (String key : remoteConfig.getAll().keySet()) {
                // Every config key is treated as a threshold, including referrer_config and
                // ad_config. A value of 0 or less never fires, because curValue is never below 0.
                double reportValue = remoteConfig.getDouble(key);
                if (curValue < reportValue
                        && nowValue >= reportValue) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("value", reportValue);
                    bundle.putString("currency", "USD");
                    // The event name is the config key itself.
                    FirebaseManager.getInstance().logEvent(key, bundle);
                }
            }
        }
    }
    public interface OnFetchConfigListener{
        void onSuccess();
    }
    /**
     * Fetches the remote config and stores the referrer and ad config values.
     */
    public void initFetchConfig(OnFetchConfigListener onFetchConfigListener) {
        // Runs asynchronously once fetch and activation complete. A failed task is ignored, and
        // the listener is not called.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Set<String> keys = remoteConfig.getAll().keySet();
                for (String key : keys) {
                    // Keys are matched case-insensitively. The referrer value is lowercased before
                    // it is stored, and onSuccess fires only for a non-empty value, so the caller
                    // gets no callback when referrer_config is empty or absent.
                    if (TextUtils.equals(key.toLowerCase(), "referrer_config")) {
                        String value = remoteConfig.getString(key);
                        if (!value.isEmpty()) {
                            AdmobSPUtils.getInstance(context).setReferrerConfig(value.toLowerCase());
                            onFetchConfigListener.onSuccess();
                        }
                    }else if (TextUtils.equals(key.toLowerCase(),"ad_config")){
                        String value = remoteConfig.getString(key);
                        if (!TextUtils.isEmpty(value)){
                            AdmobSPUtils.getInstance(context).setAdConfig(value);
                        }
                    }
                }
            }
        });
    }
}
