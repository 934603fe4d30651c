// Small working replacement for BaseRecyclerViewAdapterHelper 3.x (not served): a tree node that
// can be expanded or collapsed; it starts expanded.
package com.chad.library.adapter.base.entity.node;

public abstract class BaseExpandNode extends BaseNode {
    private boolean expanded = true;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
