// Small working replacement for BaseRecyclerViewAdapterHelper 3.x (not served): a row tap, with the
// row's data position (header rows not counted).
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
