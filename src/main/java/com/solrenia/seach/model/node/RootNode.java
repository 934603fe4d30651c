/*
 * A collapsible group header in the same node tree, holding its child nodes, a checked flag, an
 * optional related BaseNode and a timestamp fixed at construction. Either constructor fills the
 * children: one takes a whole list, the other wraps a single node. No footer is offered, since
 * getFooterNode returns null.
 */
package com.solrenia.seach.model.node;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class RootNode extends BaseExpandNode implements NodeFooterImp {
    boolean checked = false;

    private List<BaseNode> childNode = new ArrayList<>();
    private BaseNode itemNode;
    private long lastModified;
    /**
     * Keeps the caller's list object itself, so later changes to that list show up as this group's
     * children, and a null list makes getChildNode return null.
     */
    public RootNode(List<BaseNode> childNode, long lastModified) {
        this.childNode = childNode;
        this.lastModified = lastModified;
    }

    /**
     * Adds the node to the initially empty ArrayList, so the group starts with exactly one child.
     */
    public RootNode(BaseNode node, long lastModified) {
        childNode.add(node);
        this.lastModified = lastModified;
    }

    @Override
    public @Nullable
    List<BaseNode> getChildNode() {
        return childNode;
    }

    @Override
    public @Nullable
    BaseNode getFooterNode() {
        return null;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public BaseNode getItemNode() {
        return itemNode;
    }

    public void setItemNode(BaseNode itemNode) {
        this.itemNode = itemNode;
    }

    public long getLastModified() {
        return lastModified;
    }
}
