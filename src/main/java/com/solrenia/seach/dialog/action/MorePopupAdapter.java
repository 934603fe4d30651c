/*
 * Adapter for the more-options list, where each item is a string resource id that convert sets as
 * the title of an item_more row.
 */
package com.solrenia.seach.dialog.action;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrenia.seach.R;

public class MorePopupAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public MorePopupAdapter() {
        super(R.layout.item_more);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Integer item) {
        helper.setText(R.id.title, item.intValue());
    }

}
