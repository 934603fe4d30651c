package com.solrenia.seach.model;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.solrenia.seach.util.ParseCurrencyUtil;

import java.io.File;
import java.util.List;

import purchase.PurchaseActivity;

/**
 * The app's purchase, rating and scan state, stored with Hawk like AppConfig. The subscription and
 * in-app flags are written only from real purchases (GoogleBillingUtil, MainActivity.checkPurchases)
 * and from MainActivity's own test paths.
 */
public class ControllerModel {
    public static final String KEY_TEST = "cm_test";
    public static final String KEY_SUBS_FREE = "cm_subs_free";
    public static final String KEY_SUBS_FREE_WEEK = "cm_subs_free_week";
    public static final String KEY_SUBS_ANNUAL = "cm_subs_annual";
    public static final String KEY_FREE_SUB_WEEK_TIME = "cm_free_sub_week_time";
    public static final String KEY_IN_APP_DATA = "cm_in_app_data";
    public static final String KEY_IN_APP_VIDEO = "cm_in_app_video";
    public static final String KEY_IN_APP_DOCUMENTS = "cm_in_app_documents";
    public static final String KEY_RATING = "cm_rating";
    /**
     * Also written as 0 by RepairTipDialog when a new repair starts.
     */
    public static final String KEY_SCAN_SIZE = "scanSize";

    /**
     * Folder that recovered files are saved to; scans skip it.
     */
    public static String recoverPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "Recovered";
    /**
     * Default root of the photo and video scans.
     */
    public static String startScanFile = Environment.getExternalStorageDirectory().getPath();
    /**
     * Bytes of media found by the running scan; zeroed before each scan.
     */
    public static long mediaSize = 0L;
    /**
     * Set when the user stops a running scan.
     */
    public static boolean stop = false;

    public static ControllerModel instance;

    public static ControllerModel getInstance() {
        if (instance == null) {
            synchronized (ControllerModel.class) {
                if (instance == null) {
                    instance = new ControllerModel();
                }
            }
        }
        return instance;
    }

    /**
     * An active subscription of any of the three products.
     */
    public static boolean checkSubs() {
        return isSubsFree() || isSubsAnnual() || isSubsFreeWeek();
    }

    /**
     * True for subscribers; everyone else gets the paywall and false.
     */
    public static boolean checkSubsAndOpen(Context context) {
        if (checkSubs()) {
            return true;
        }
        PurchaseActivity.start(context, "openPur");
        return false;
    }

    /**
     * Opens the store's subscription management, at the given product when there is one.
     */
    public static void unsubscribe(Context context, String productId) {
        String url = "https://play.google.com/store/account/subscriptions";
        if (!TextUtils.isEmpty(productId)) {
            url += "?sku=" + productId + "&package=" + context.getPackageName();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean isTest() {
        return Hawk.get(KEY_TEST, false);
    }

    public static void setTest(boolean test) {
        Hawk.put(KEY_TEST, test);
    }

    public static boolean isSubsFree() {
        return Hawk.get(KEY_SUBS_FREE, false);
    }

    public static void setSubsFree(boolean subs) {
        Hawk.put(KEY_SUBS_FREE, subs);
    }

    public static boolean isSubsFreeWeek() {
        return Hawk.get(KEY_SUBS_FREE_WEEK, false);
    }

    public static void setSubsFreeWeek(boolean subs) {
        Hawk.put(KEY_SUBS_FREE_WEEK, subs);
    }

    public static boolean isSubsAnnual() {
        return Hawk.get(KEY_SUBS_ANNUAL, false);
    }

    public static void setSubsAnnual(boolean subs) {
        Hawk.put(KEY_SUBS_ANNUAL, subs);
    }

    /**
     * Start of the weekly subscription's free period in ms, or -1 when none is running.
     */
    public static long getFreeSubWeekTime() {
        return Hawk.get(KEY_FREE_SUB_WEEK_TIME, -1L);
    }

    public static void setFreeSubWeekTime(long time) {
        Hawk.put(KEY_FREE_SUB_WEEK_TIME, time);
    }

    public static boolean isInAppData() {
        return Hawk.get(KEY_IN_APP_DATA, false);
    }

    public static void setInAppData(boolean bought) {
        Hawk.put(KEY_IN_APP_DATA, bought);
    }

    public static boolean isInAppVideo() {
        return Hawk.get(KEY_IN_APP_VIDEO, false);
    }

    public static void setInAppVideo(boolean bought) {
        Hawk.put(KEY_IN_APP_VIDEO, bought);
    }

    public static boolean isInAppDocuments() {
        return Hawk.get(KEY_IN_APP_DOCUMENTS, false);
    }

    public static void setInAppDocuments(boolean bought) {
        Hawk.put(KEY_IN_APP_DOCUMENTS, bought);
    }

    /**
     * No store-review period is configured, so it never unlocks anything.
     */
    public static boolean isReviewTime() {
        return false;
    }

    public static boolean isRating() {
        return Hawk.get(KEY_RATING, false);
    }

    public static void setRating(boolean rated) {
        Hawk.put(KEY_RATING, rated);
    }

    public static void setStop(boolean stop) {
        ControllerModel.stop = stop;
    }

    /**
     * Adds one found file's size to the running scan total.
     */
    public static void addMediaSize(long size) {
        mediaSize += size;
    }

    /**
     * The total kept by saveMediaSize once it is non-zero, otherwise the running scan total.
     */
    public static long getMediaSize() {
        long saved = Hawk.get(KEY_SCAN_SIZE, 0L);
        return saved > 0 ? saved : mediaSize;
    }

    /**
     * Keeps the current scan total, so that later scans no longer change the repair size.
     */
    public static void saveMediaSize() {
        Hawk.put(KEY_SCAN_SIZE, mediaSize);
    }

    /**
     * Price currency of a product as the store reported it; "USD" until queried.
     */
    public static String getProductCurrency(String productId) {
        return Hawk.get("cm_currency_" + productId, "USD");
    }

    public static void setProductCurrency(String productId, String currency) {
        Hawk.put("cm_currency_" + productId, currency);
    }

    /**
     * Price of a product in micros of its currency; 0 until queried.
     */
    public static long getProductPriceLong(String productId) {
        return Hawk.get("cm_price_micros_" + productId, 0L);
    }

    public static void setProductPriceLong(String productId, long priceMicros) {
        Hawk.put("cm_price_micros_" + productId, priceMicros);
    }

    /**
     * Units of the currency per US dollar; the app's local table until a remote rate is stored.
     */
    public static double getExchangeRate(String currency) {
        return Hawk.get("cm_exchange_rate_" + currency, ParseCurrencyUtil.getExchangeRate(currency));
    }

    public static void setExchangeRate(String currency, double rate) {
        Hawk.put("cm_exchange_rate_" + currency, rate);
    }

    public void setIconUrl(String iconUrl) {
        Hawk.put("cm_icon_url", iconUrl);
    }

    public void setApkName(String apkName) {
        Hawk.put("cm_apk_name", apkName);
    }

    public void setAdsShieldBean(List<String> countries) {
        Hawk.put("cm_ads_shield_countries", countries);
    }
}
