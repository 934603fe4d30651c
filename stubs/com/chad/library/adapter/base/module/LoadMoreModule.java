// Small working replacement for BaseRecyclerViewAdapterHelper 3.x (not served): an adapter that
// implements this gets a load-more row, made by addLoadMoreModule when the adapter is built.
package com.chad.library.adapter.base.module;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface LoadMoreModule {
    default BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
