/*
 * Defines the string names of five ad formats and an AdType annotation that restricts annotated
 * strings to them.
 */
package com.tellalor.ad;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * admob 广告信息
 */
public class AdmobInfo{
    public static final String TYPE_OPEN_AD = "open_ad";
    public static final String TYPE_INTERSTITIAL = "interstitial";
    public static final String TYPE_NATIVE = "native";

    public static final String TYPE_REWARDED_INTERSTITIAL = "rewarded_interstitial";
    public static final String TYPE_REWARDED = "rewarded";

    /**
     * Source retention means the annotation serves only lint checks at compile time and leaves
     * nothing in the class files.
     */
    @StringDef({
            TYPE_OPEN_AD,
            TYPE_INTERSTITIAL,
            TYPE_NATIVE,
            TYPE_REWARDED_INTERSTITIAL,
            TYPE_REWARDED
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType {}
}
