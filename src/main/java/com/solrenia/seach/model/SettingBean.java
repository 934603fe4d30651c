package com.solrenia.seach.model;

/**
 * Search display settings. With onlyDisplay set, only items dated within timeStart..timeEnd
 * (both inclusive) are shown; by default every item is.
 */
public class SettingBean {
    public boolean onlyDisplay = false;
    public long timeStart = 0L;
    public long timeEnd = Long.MAX_VALUE;

    public boolean isOnlyDisplay() {
        return onlyDisplay;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public long getTimeEnd() {
        return timeEnd;
    }
}
