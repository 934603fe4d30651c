/*
 * One call-log record: the contact name, number, call duration and call type. It takes a fresh id
 * from the shared Bean counter.
 */
package com.solrenia.seach.model;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class CalllogsBean extends Bean {
    private String name;
    private String number;
    private int duration;
    private int type;
    /**
     * This private field hides Bean.id, so getId and setId read and write this one; the inherited
     * public id is left untouched.
     */
    private long id;

    /**
     * callType is kept as type. CalllogsSection draws distinct icons for types 1 and 2.
     */
    public CalllogsBean(String name, long date, String number, int duration, int callType) {
        id = ids.incrementAndGet();
        this.number = number;
        this.date = date;
        this.name = name;
        type = callType;
        this.duration = duration;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public int getDuration() {
        return duration;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        // A null name falls back to the number; an empty name is returned as is.
        return name == null ? number : name;
    }

    public String getNumber() {
        return number;
    }

}
