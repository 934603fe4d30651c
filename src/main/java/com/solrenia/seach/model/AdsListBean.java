/*
 * Holds the parsed ad list: a list of entries, each with three string fields. There are no
 * setters, so every value comes from deserialization.
 */
package com.solrenia.seach.model;

import java.util.List;

/**
 * The remote ad list (Gson). Entries are also stored in Hawk.
 */
public class AdsListBean {
    /**
     * Gson leaves this null when the answer has no data field, so check it before iterating.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String googleUrl;
        private String iconUrl;
        private String apkName;

        public String getGoogleUrl() {
            return googleUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getApkName() {
            return apkName;
        }
    }
}
