/*
 * Gson model of the ad configuration: a cache time in seconds, a click limit, and one list of ad
 * unit entries per placement, each with an id, priority and style. Several list fields take their
 * JSON key from the placement constants below, so changing a constant also changes the key Gson
 * reads. The same constants are the allowed values of the AdPlace annotation.
 */
package com.tellalor.ad;

import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class RemoteAdInfo {

    /**
     * In seconds; getCacheTimeMillis scales it, so 3600 becomes 3,600,000.
     */
    @SerializedName("cache_time")
    public long cacheTime;

    /**
     * Gson leaves a list null when its key is absent from the JSON, so callers of these getters
     * must handle null.
     */
    @SerializedName("open_splash")
    public List<BaseAdBean> openSplash;

    /**
     * The key comes from the constant insertOtherPlace, while rewarded and native_rep use literal
     * strings of the same text as their constants.
     */
    @SerializedName(insertOtherPlace)
    public List<BaseAdBean> insertOther;

    @SerializedName(insertBackPlace)
    public List<BaseAdBean> insertBack;

    @SerializedName(insertViewPlace)
    public List<BaseAdBean> insertView;

    @SerializedName(insertRepPlace)
    public List<BaseAdBean> insertRep;

    @SerializedName("rewarded_other")
    public List<BaseAdBean> rewardedOther;

    @SerializedName("rewarded_rep")
    public List<BaseAdBean> rewardedRep;

    @SerializedName(nativeOtherPlace)
    public List<BaseAdBean> nativeOther;

    @SerializedName("native_rep")
    public List<BaseAdBean> nativeRep;

    /**
     * Stays 0 when the JSON omits it.
     */
    @SerializedName("click_limit")
    public int clickLimit;

    public long getCacheTimeMillis() {
        return cacheTime * 1000;
    }

    public List<BaseAdBean> getInsertBack() {
        return insertBack;
    }

    public List<BaseAdBean> getInsertOther() {
        return insertOther;
    }

    public List<BaseAdBean> getInsertRep() {
        return insertRep;
    }

    public List<BaseAdBean> getInsertView() {
        return insertView;
    }

    public int getClickLimit() {
        return clickLimit;
    }

    public List<BaseAdBean> getNativeOther() {
        return nativeOther;
    }

    public List<BaseAdBean> getNativeRep() {
        return nativeRep;
    }

    public List<BaseAdBean> getOpenSplash() {
        return openSplash;
    }

    public List<BaseAdBean> getRewardedOther() {
        return rewardedOther;
    }

    public List<BaseAdBean> getRewardedRep() {
        return rewardedRep;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setInsertBack(List<BaseAdBean> insertBack) {
        this.insertBack = insertBack;
    }

    public void setInsertOther(List<BaseAdBean> insertOther) {
        this.insertOther = insertOther;
    }

    public void setInsertRep(List<BaseAdBean> insertRep) {
        this.insertRep = insertRep;
    }

    public void setInsertView(List<BaseAdBean> insertView) {
        this.insertView = insertView;
    }

    public void setClickLimit(int clickLimit) {
        this.clickLimit = clickLimit;
    }

    public void setNativeOther(List<BaseAdBean> nativeOther) {
        this.nativeOther = nativeOther;
    }

    public void setNativeRep(List<BaseAdBean> nativeRep) {
        this.nativeRep = nativeRep;
    }

    public void setOpenSplash(List<BaseAdBean> openSplash) {
        this.openSplash = openSplash;
    }

    public void setRewardedOther(List<BaseAdBean> rewardedOther) {
        this.rewardedOther = rewardedOther;
    }

    public void setRewardedRep(List<BaseAdBean> rewardedRep) {
        this.rewardedRep = rewardedRep;
    }

    /**
     * One ad unit entry within a placement list.
     */
    public static class BaseAdBean {
        @SerializedName("id")
        public String id;

        /**
         * Boxed, so it is null when absent, and unboxing it then would throw.
         */
        @SerializedName("priority")
        public Integer priority;

        @SerializedName("style")
        public String style;

        public String getId() {
            return id;
        }

        public Integer getPriority() {
            return priority;
        }

        public String getStyle() {
            return style;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

        public void setStyle(String style) {
            this.style = style;
        }


    }

    /**
     * Limits annotated String parameters to the nine placement constants. With source retention,
     * the check is made by lint, not at runtime.
     */
    @StringDef({openSplashPlace, insertOtherPlace, insertBackPlace, insertViewPlace, insertRepPlace, rewardedOtherPlace, rewardedRepPlace, nativeOtherPlace, nativeRepPlace})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdPlace {
    }

    public static final String openSplashPlace = "open_splash";
    public static final String insertOtherPlace = "insert_other";
    public static final String insertBackPlace = "insert_back";
    public static final String insertViewPlace = "insert_view";
    public static final String insertRepPlace = "insert_rep";

    public static final String rewardedOtherPlace = "rewarded_other";
    public static final String rewardedRepPlace = "rewarded_rep";

    public static final String nativeOtherPlace = "native_other";
    public static final String nativeRepPlace = "native_rep";

    /**
     * Style names, one per ad format. BaseAdBean.style is a plain String, so Gson does not check
     * it against these names.
     */
    public static final String openStyle = "open";
    public static final String insertStyle = "insert";
    public static final String rewardStyle = "reward";
    public static final String nativeStyle = "native";

}
