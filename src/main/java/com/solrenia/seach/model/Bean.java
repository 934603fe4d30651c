/*
 * Common base for list entries. It holds a path, a date, an id and a per-item select state that
 * uses the same 1/2/3 values as AbstractSection. getChildNode returns null, so these nodes have no
 * children.
 */
package com.solrenia.seach.model;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.Nullable;

public abstract class Bean extends BaseNode {

    /**
     * One counter shared by every Bean subclass, so ids are unique across albums, call logs and
     * contacts.
     */
    public static AtomicLong ids = new AtomicLong(0L);
    public static final int SELECT_ALL = 1;
    public static final int SELECT_SOME = 2;
    public static final int SELECT_NONE = 3;
    public String path;
    public int select = SELECT_NONE;
    public long id;

    public long date;

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public long getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
