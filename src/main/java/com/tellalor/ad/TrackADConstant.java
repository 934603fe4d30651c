/*
 * Event name strings for ad tracking: clicks, shows, rewards and several revenue reports. Their
 * case differs, as in Similar_Value and Ad_Impression_revenue, so they must be sent exactly as
 * written.
 */
package com.tellalor.ad;

public class TrackADConstant {

    public static final String adClickEvent = "ad_click";
    public static final String adShowEvent = "ad_show";

    public static final String adRewardedEvent = "ad_rewarded";

    public static final String totalAdValueEvent = "total_ad_value";
    public static final String similarValueEvent = "Similar_Value";
    public static final String impressionRevenueEvent = "Ad_Impression_revenue";
    public static final String ltvRevenueEvent = "ltv_revenue";


}
