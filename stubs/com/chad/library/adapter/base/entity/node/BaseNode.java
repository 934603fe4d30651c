// Small working replacement for BaseRecyclerViewAdapterHelper 3.x (not served): a node of a tree
// list; a null child list marks a leaf.
package com.chad.library.adapter.base.entity.node;

import java.util.List;

public abstract class BaseNode {
    public abstract List<BaseNode> getChildNode();
}
