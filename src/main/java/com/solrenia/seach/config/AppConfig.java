/*
 * Holds app-wide constants and settings: notification action and extra keys, keys for values
 * persisted with Hawk, and getters that return a default when nothing is stored.
 */
package com.solrenia.seach.config;

import com.orhanobut.hawk.Hawk;

public class AppConfig {
    public static final String ACTION_NOTIFY_CANCEL = "com.solrenia.seach.action.NotifyCancel";

    public static final String NOTIFY_START = "notify_start";
    public static final String NOTIFY_ACT_TYPE = "notify_act_type";
    public static final String NOTIFY_ID = "notify_id";


    public static final String GAID = "gaid";
    public static final String FROM_AD = "from_ad";
    public static final String FIRST_USE = "first_use";
    public static final String PUSH = "push";
    public static final String INSTALL_SOURCE = "install_source";

    /**
     * Kept only in this static field, not in Hawk, so a value from setPlayStoreUrl lasts until the
     * process ends.
     */
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.game.humpbackwhale.recover.master";

    public static String getGaid() {
        return Hawk.get(GAID, "");
    }

    public static String getInstallSource() {
        // Returns "google-default" until setInstallSource has stored a value.
        return Hawk.get(INSTALL_SOURCE, "google-default");
    }

    public static String getPlayStoreUrl() {
        return playStoreUrl;
    }

    /**
     * Returns true on the first call only: the default true is read and false is written, so every
     * later call reads false.
     */
    public static boolean consumeFirstUse() {
        boolean first_use = Hawk.get(FIRST_USE, true);
        if (first_use) {
            Hawk.put(FIRST_USE, false);
        }
        return first_use;
    }

    public static boolean isFromAd() {
        return Hawk.get(FROM_AD, false);
    }

    public static void setFromAd(boolean fromAd) {
        Hawk.put(FROM_AD, fromAd);
    }

    public static void setGaid(String gaid) {
        Hawk.put(GAID, gaid);

    }

    public static void setInstallSource(String installSource) {
        Hawk.put(INSTALL_SOURCE, installSource);
    }

    public static void setPlayStoreUrl(String url) {
        AppConfig.playStoreUrl = url;
    }

}
