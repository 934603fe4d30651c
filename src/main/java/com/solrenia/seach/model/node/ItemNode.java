/*
 * A selectable media entry in a grouped list. It carries the AlbumBean fields passed to its
 * constructor, plus a checked flag, a recovery flag, a position and a link to its parent BaseNode.
 * Callers set all of these through the setters, and none of them is computed here.
 */
package com.solrenia.seach.model.node;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.solrenia.seach.model.AlbumBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ItemNode extends AlbumBean {
    boolean checked = false;
    private int index;
    private BaseNode parentNode;
    private boolean isRecovery ;

    public ItemNode(int fileType, String path, long date, String title, long size) {
        super(fileType, path, date, title, size);
    }

    @Override
    @Nullable
    public List<BaseNode> getChildNode() {
        // Returns null rather than an empty list, so tree code treats every item as a leaf.
        return null;
    }

    public int getIndex() {
        return index;
    }

    public BaseNode getParentNode() {
        return parentNode;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isRecovery() {
        return isRecovery;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setParentNode(BaseNode parentNode) {
        this.parentNode = parentNode;
    }

    public void setRecovery(boolean recovery) {
        isRecovery = recovery;
    }
}
