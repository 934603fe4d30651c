package com.solrenia.seach.model;

/**
 * Settings of the messages, contacts and call-log searches. The searches list their sections only
 * while appSwitch is false, so it starts false.
 */
public class SmsSettingBean extends SettingBean {
    public boolean appSwitch = false;
}
