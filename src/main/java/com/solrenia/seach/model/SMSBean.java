package com.solrenia.seach.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One text message, or a day header in the message detail list (built with the day's start).
 * Item types: 1 received (left), 2 sent (right), 3 day header.
 */
public class SMSBean extends Bean implements MultiItemEntity {
    public static final int TYPE_RECEIVED = 1;
    public static final int TYPE_SENT = 2;
    public static final int TYPE_HEADER = 3;

    private String address;
    private String person;
    private String body;
    /**
     * The provider's "type" column: 2 is a sent message; every other value shows as received.
     */
    private int type;
    private final boolean header;

    public SMSBean(long dayTimestamp) {
        this.date = dayTimestamp;
        this.header = true;
    }

    public SMSBean(int id, long date, String address, String person, int type, String body) {
        this.id = id;
        this.date = date;
        this.address = address;
        this.person = person;
        this.type = type;
        this.body = body;
        this.header = false;
    }

    @Override
    public int getItemType() {
        if (header) {
            return TYPE_HEADER;
        }
        return type == TYPE_SENT ? TYPE_SENT : TYPE_RECEIVED;
    }

    public String getAddress() {
        return address;
    }

    public String getPerson() {
        return person;
    }

    public String getBody() {
        return body;
    }
}
