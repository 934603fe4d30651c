/*
 * Turns each paid-event callback into analytics. onPaidEvent passes the AdValue and the
 * construction-time format to reportPaidEvent. That logs an impression revenue event, passes the
 * raw micros to FirebaseRemoteConfigHelper and then updates seven running totals through
 * trackLtvThreshold. Each total is kept in Hawk under its own key, so it persists across restarts.
 * Once a total reaches its limit it fires an event and restarts at zero.
 */
package com.tellalor.ad.listener;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.hd.whale.common.track.FirebaseManager;
import com.orhanobut.hawk.Hawk;
import com.tellalor.ad.FirebaseRemoteConfigHelper;
import com.tellalor.ad.TrackADConstant;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RAdPaidEventListener implements OnPaidEventListener {
    public static final String TAG = "AdPaidEventListener";
    public final String adFormat;

    public RAdPaidEventListener(String adFormat) {
        this.adFormat = adFormat;
    }

    /**
     * 统一报告广告收入数据
     */
    public final void reportPaidEvent(AdValue adValue, String adFormat) {
        long valueMicros = adValue.getValueMicros();
        String currencyCode = adValue.getCurrencyCode();
        int precisionType = adValue.getPrecisionType();

        // 创建事件参数
        Bundle params = new Bundle();
        params.putString("ad_format", adFormat);
        params.putString("currency", currencyCode);
        params.putDouble("value", microsToUnits(valueMicros));
        params.putString("precisionType", String.valueOf(precisionType));

        FirebaseRemoteConfigHelper.getInstance().reportLtvRevenue(valueMicros);

        // 上报广告收入事件
        FirebaseManager.getInstance().logEvent(TrackADConstant.impressionRevenueEvent, params);

        // Five independent totals get the full amount, with limits from 10000 to 50000 micros
        // (0.01 to 0.05 units); each resets on its own.
        trackLtvThreshold(valueMicros, 10000L,  "001", currencyCode);
        trackLtvThreshold(valueMicros, 20000L,  "002", currencyCode);
        trackLtvThreshold(valueMicros, 30000L,  "003", currencyCode);
        trackLtvThreshold(valueMicros, 40000L,  "004", currencyCode);
        trackLtvThreshold(valueMicros, 50000L,  "005", currencyCode);
        // The d8 totals take 80% of the value truncated to whole micros, e.g. 12345 becomes 9876.
        long adjustedMicros = (long) (valueMicros * 0.8);
        trackLtvThreshold(adjustedMicros, 10000L, "001_d8", currencyCode);
        trackLtvThreshold(adjustedMicros, 20000L, "002_d8", currencyCode);
    }

    /**
     * Micros to units rounded to two decimals with HALF_DOWN, e.g. 12345 micros gives 0.01.
     */
    public final double roundToCents(double microAmount) {
        return new BigDecimal(microAmount / 1_000_000)
                .setScale(2, RoundingMode.HALF_DOWN)
                .doubleValue();
    }
    public final double microsToUnits(double microAmount) {
        return new BigDecimal(microAmount / 1000000.0).doubleValue();
    }

    /**
     * Adds adValue to the Hawk total under totalAdValueEvent plus the postfix. When the sum
     * reaches thresholdMicros, it logs ltvRevenueEvent (unsuffixed for 001) with the whole sum,
     * not just the limit, and stores zero; otherwise it stores the sum. E.g. with limit 10000,
     * totals 6000 then 5000 make 11000, which logs 0.011 and resets.
     */
    public final void trackLtvThreshold(long adValue, long thresholdMicros,  String postfix, String currencyCode) {
        String key = TrackADConstant.totalAdValueEvent + postfix;
        long currentTotal = Hawk.get(key, 0L);
        long total = currentTotal + adValue;

        if (total >= thresholdMicros) {
            Bundle params = new Bundle();
            double usdValue = microsToUnits(total);
            params.putDouble(TrackADConstant.similarValueEvent, roundToCents(total));
            params.putDouble("value", usdValue);
            params.putString("currency", currencyCode);

            // 上报事件
            FirebaseManager tracker = FirebaseManager.getInstance();
            if ("001".equals(postfix)) {
                tracker.logEvent(TrackADConstant.ltvRevenueEvent, params);
            } else {
                tracker.logEvent(TrackADConstant.ltvRevenueEvent + postfix, params);
            }
            // 重置累计值
            Hawk.put(key, 0L);
        } else {
            // 保存累计值
            Hawk.put(key, total);
        }
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        reportPaidEvent(adValue, adFormat);
    }
}
