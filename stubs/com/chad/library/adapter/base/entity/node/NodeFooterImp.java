// Small working replacement for BaseRecyclerViewAdapterHelper 3.x (not served): a node that may
// add a footer row under its children (null for none).
package com.chad.library.adapter.base.entity.node;

public interface NodeFooterImp {
    BaseNode getFooterNode();
}
