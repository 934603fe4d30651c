// Small working replacement for BaseRecyclerViewAdapterHelper 3.x (not served): a row that picks
// its own layout by type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
