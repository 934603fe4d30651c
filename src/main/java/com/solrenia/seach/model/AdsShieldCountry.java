package com.solrenia.seach.model;

import java.util.List;

/**
 * The remote list of country codes where ads are shielded (Gson).
 */
public class AdsShieldCountry {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
