/*
 * Contact entry made of a name and a phone number. Its date is the creation time. The one-argument
 * getters return ToolUtil.maskText's form for a given purchase flag, while the plain getters
 * return the stored values.
 */
package com.solrenia.seach.model;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.solrenia.seach.util.ToolUtil;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ContactsBean extends Bean {
    private String name;
    private String phone_number;
    /**
     * This field hides Bean.id. Its initializer runs before the constructor body, so every
     * instance takes the next shared id when created.
     */
    private long id = ids.incrementAndGet();

    public ContactsBean(String name, String phone_number) {
        this.date = System.currentTimeMillis();
        this.name = name;
        this.phone_number = phone_number;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The buy flag and 1 are passed to ToolUtil.maskText; getPhone_number(boolean) passes 3 for
     * the number.
     */
    public String getName(boolean buy) {
        return ToolUtil.maskText(name, buy, 1);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getPhone_number(boolean buy) {
        return ToolUtil.maskText(phone_number, buy, 3);
    }
}
