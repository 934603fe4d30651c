/*
 * Enumerates the app's ad slots, each pairing an ad unit id string, a key equal to the constant's
 * own name, and an int type shared by one ad format (1 native, 2 interstitial, 3 open, 5
 * rewarded). Lookups scan the constants linearly, by id or by key. The setters change a constant's
 * fields for the whole process, and later lookups see the new values.
 */
package com.tellalor.ad;

/**
 * 全局的广告ID枚举类
 */
public enum AdUnitId {
    // native
    /**
     * 各种模块
     */
    NATIVE_OTHER("ca-app-pub-0000000000000000/0000000001", "NATIVE_OTHER", 1),
    /**
     * 删除重复文件
     */
    NATIVE_DELETE_DUPLICATE("ca-app-pub-0000000000000000/0000000002", "NATIVE_DELETE_DUPLICATE", 1),
    // insert
    /**
     * 各种模块
     */
    INTERSTITIAL_OTHER("ca-app-pub-0000000000000000/0000000003", "INTERSTITIAL_OTHER", 2),
    /**
     * 后退按钮
     */
    INTERSTITIAL_BACK("ca-app-pub-0000000000000000/0000000004", "INTERSTITIAL_BACK", 2),
    INTERSTITIAL_VIEW("ca-app-pub-0000000000000000/0000000005","INTERSTITIAL_VIEW",2),

    /**
     * 删除重复文件
     */
    INTERSTITIAL_DELETE_DUPLICATE("ca-app-pub-0000000000000000/0000000006", "INTERSTITIAL_DELETE_DUPLICATE", 2),
    // open 开屏广告
    OPEN_SPLASH("ca-app-pub-0000000000000000/0000000007","OPEN_SPLASH",3),
//    rewarded
    REWARDED_DELETE_DUPLICATE("ca-app-pub-0000000000000000/0000000008","REWARDED_DELETE_DUPLICATE",5),
    REWARDED_OTHER("ca-app-pub-0000000000000000/0000000009","REWARDED_OTHER",5);

    private String adUnitId;
    private String key;
    private int type;

    AdUnitId(String adUnitId, String key, int type) {
        this.adUnitId = adUnitId;
        this.key = key;
        this.type = type;
    }

    public static AdUnitId[] getAll() {
        // Builds a new nine-element array on each call, in declaration order, so a caller may
        // modify it without affecting other callers.
        return new AdUnitId[]{NATIVE_OTHER,
                NATIVE_DELETE_DUPLICATE,
                INTERSTITIAL_OTHER,
                INTERSTITIAL_BACK,
                INTERSTITIAL_VIEW,
                INTERSTITIAL_DELETE_DUPLICATE,
                OPEN_SPLASH,
                REWARDED_DELETE_DUPLICATE,
                REWARDED_OTHER
        };
        }

    public static AdUnitId getEnum(String adUnitId) {
        // Returns the first constant whose id equals the argument, or null when none does; a null
        // argument also yields null.
        for (AdUnitId unitId : AdUnitId.values()) {
            if (unitId.adUnitId.equals(adUnitId)) {
                return unitId;
            }
        }
        return null;
    }

    public static AdUnitId getEnumForKey(String key) {
        // Same linear scan over key; since each key starts as its constant's name, this matches
        // name() until setKey changes it.
        for (AdUnitId unitId : AdUnitId.values()) {
            if (unitId.key.equals(key)) {
                return unitId;
            }
        }
        return null;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getKey() {
        return key;
    }


    public int getType() {
        return type;
    }


    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
