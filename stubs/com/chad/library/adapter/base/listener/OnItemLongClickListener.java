// Small working replacement for BaseRecyclerViewAdapterHelper 3.x (not served): a row long-press,
// with the row's data position; true when consumed.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemLongClickListener {
    boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
