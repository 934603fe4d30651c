package com.solrenia.seach.model;

import java.util.List;

/**
 * The remote exchange-rate answer (Gson): rates against USD per currency code.
 */
public class CurrencyModelBean {
    private List<CurrencyItem> data;

    public List<CurrencyItem> getData() {
        return data;
    }

    public static class CurrencyItem {
        private String currency;
        private double valueNum;

        public String getCurrency() {
            return currency;
        }

        public double getValueNum() {
            return valueNum;
        }
    }
}
