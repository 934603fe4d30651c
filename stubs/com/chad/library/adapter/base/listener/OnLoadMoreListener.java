// Small working replacement for BaseRecyclerViewAdapterHelper 3.x (not served): asked for the next
// page when the list is scrolled to its end.
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
