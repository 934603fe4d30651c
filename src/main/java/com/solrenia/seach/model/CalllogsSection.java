/*
 * Section for a group of call-log entries that share one phone number, name, type and start date.
 * Binding shows the phone with the section's visible count, the section date, and an icon based on
 * the item's call type and duration. The phone is highlighted when it contains the search keyword
 * and the app is purchased. A tap opens CallLogDetailActivity with this section's id, or shows the
 * purchase dialog when not purchased. context must be both a FileListView and a
 * CallLogsSearchActivity.
 */
package com.solrenia.seach.model;

import android.content.Intent;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrenia.seach.R;
import com.solrenia.seach.util.ToolUtil;

import app.ui.CallLogDetailActivity;
import app.ui.CallLogsSearchActivity;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.FileListView;

public class CalllogsSection extends AbstractSection<CalllogsBean> {
    public String phone;
    public int type;
    public String dateStr;
    public String name;

    /**
     * beans is stored as list itself, so the caller's list and this section share one object. num
     * starts at its size. copy stays empty until add or addList is called. dateStr is formatted
     * once as yyyy-MM-dd through the shared dateFormat.
     */
    public CalllogsSection(FileListView context, String name, String phone, int type, long startDate, List<CalllogsBean> beans) {
        this();
        this.id = ids.incrementAndGet();
        this.list = beans;
        this.context = context;
        this.date = startDate;
        dateStr = dateFormat.format(startDate);
        this.phone = phone;
        this.name = name;
        this.type = type;
        num = new AtomicInteger(list.size());
    }

    /**
     * Only the section id is passed under "sectionId"; the tapped item is not put in the bundle.
     */
    private void onClickItem(final CalllogsBean item) {
        CallLogsSearchActivity context = (CallLogsSearchActivity) this.context;
        if (!hasBuy()) {
            context.showPurchaseDialog(3);
            return;
        }
        Intent intent = new Intent(context, CallLogDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("sectionId", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Static entry point used by the row click listener.
     */
    public static void clickItem(CalllogsSection calllogsSection, CalllogsBean bean) {
        calllogsSection.onClickItem(bean);
    }

    @Override
    public void doUpdate(SectionedRecyclerViewAdapter ada, int select, boolean isUp) {
        // Stores the new selection and redraws only position 0 of this section; isUp does not
        // affect the result.
        SectionAdapter sectionAdapter = ada.getAdapterForSection(CalllogsSection.this);
        this.select = select;
        sectionAdapter.notifyItemChanged(0);
    }


    private static SectionParameters createParameters() {
        // The rows use the item_calllogs layout; no header or footer layout is set here.
        SectionParameters.Builder builder = new SectionParameters.Builder(0);
        builder.itemResourceId = R.layout.item_calllogs;
        return new SectionParameters(builder);
    }

    public CalllogsSection() {
        super(createParameters());

    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CalllogsItemHolder itemHolder = (CalllogsItemHolder) holder;
        final CalllogsBean item = list.get(position);
        final CallLogsSearchActivity context = (CallLogsSearchActivity) this.context;
        // Highlighting needs a non-empty keyword, a match inside the raw phone and a purchase. For
        // example, phone "13800", keyword "380" and num 2 highlight "13800(2)". Every other case
        // shows getPhone's form of the number with the count.
        if (context.searchImpl.keyword != null && !context.searchImpl.keyword.equals("")) {
            if (phone.contains(context.searchImpl.keyword) && hasBuy()) {
                ToolUtil.highlightKeyword(phone + "(" + num.get() + ")", itemHolder.nameView, context.searchImpl.keyword);
            } else {
                itemHolder.nameView.setText(getPhone() + "(" + num.get() + ")");
            }
        } else {
            itemHolder.nameView.setText(getPhone() + "(" + num.get() + ")");
        }
        // Incoming and outgoing calls each have one icon for a call with duration above 0 and
        // another for duration 0. Any other type reuses the zero-duration incoming icon.
        if (item.getType() == CallLog.Calls.INCOMING_TYPE) {
            if (item.getDuration() > 0) {
                itemHolder.phoneImage.setImageResource(R.drawable.whale_call_000);
            } else {
                itemHolder.phoneImage.setImageResource(R.drawable.whale_call_002);
            }
        } else if (item.getType() == CallLog.Calls.OUTGOING_TYPE) {
            if (item.getDuration() > 0) {
                itemHolder.phoneImage.setImageResource(R.drawable.whale_call_001);
            } else {
                itemHolder.phoneImage.setImageResource(R.drawable.whale_call_003);
            }
        } else {
            itemHolder.phoneImage.setImageResource(R.drawable.whale_call_002);
        }
        // Shows the section's start date, not the date of the bound item.
        itemHolder.timeView.setText(dateStr);
        // The listener is set again on every bind, so a recycled holder points at its current
        // item.
        itemHolder.messageLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clickItem(CalllogsSection.this, item);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new CalllogsItemHolder(view);
    }

    /**
     * Returns ToolUtil.maskText's form of phone, given the purchase state and 3.
     */
    public String getPhone() {
        return ToolUtil.maskText(phone, hasBuy(), 3);
    }
}
