/*
 * Builds one section of the sectioned message list for a single sender. The constructor stores the
 * sender's messages and gives the section a fresh id. onBindItemViewHolder fills a contacts-layout
 * row with highlighted or masked text, and a tap goes through onClickItem to either the purchase
 * dialog or the detail screen, which receives the section id. doUpdate stores the selection and
 * redraws only the first row.
 */
package com.solrenia.seach.model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrenia.seach.R;
import com.solrenia.seach.util.ToolUtil;

import app.ui.BaseSearchActivity;
import app.ui.SmsDetailActivity;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.FileListView;

/**
 * One sender. Its row shows the address and the shown message's body, in the contacts row layout;
 * both are masked until purchase, and a tap opens the conversation.
 */
public class SMSection extends AbstractSection<SMSBean> {
    public String address;

    public SMSection(FileListView context, String address, long date, List<SMSBean> list) {
        // Runs the no-argument constructor first, so the item_contacts layout parameters are set
        // before the fields.
        this();
        // The counter is shared by all sections, so each new section gets the value one above the
        // last one issued. If the counter stands at 4, this section gets 5.
        this.id = ids.incrementAndGet();
        this.list = list;
        this.address = address;
        this.context = context;
        this.date = date;
        // Starts at the message count; a null list throws here.
        num = new AtomicInteger(list.size());
    }

    public SMSection() {
        super(createParameters());
    }

    private static SectionParameters createParameters() {
        SectionParameters.Builder builder = new SectionParameters.Builder(0);
        // Only the item layout is set, so getItemViewHolder must build a holder that matches
        // item_contacts.
        builder.itemResourceId = R.layout.item_contacts;
        return new SectionParameters(builder);
    }

    /**
     * Without a purchase only the purchase dialog opens; otherwise SmsDetailActivity opens, keyed
     * by the section id.
     */
    private void onClickItem() {
        // The context must be a BaseSearchActivity, or this cast throws.
        BaseSearchActivity activity = (BaseSearchActivity) this.context;
        if (!hasBuy()) {
            activity.showPurchaseDialog(1);
            return;
        }
        Intent intent = new Intent(activity, SmsDetailActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen finds the conversation by this id, so it must be unique among the
        // sections.
        bundle.putLong("sectionId", id);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void doUpdate(SectionedRecyclerViewAdapter ada, int select, boolean isUp) {
        SectionAdapter sectionAdapter = ada.getAdapterForSection(SMSection.this);
        this.select = select;
        // Only row 0 is redrawn, so the new selection shows only through that row.
        sectionAdapter.notifyItemChanged(0);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ContactsItemHolder itemHolder = (ContactsItemHolder) holder;
        SMSBean item = list.get(position);
        // The keyword is read at each bind, so rebinding after a new search updates the highlight.
        String keyword = ((BaseSearchActivity) this.context).searchImpl.keyword;
        boolean buy = hasBuy();
        // A null body becomes an empty string, so contains and maskText never get null.
        String body = item.getBody() == null ? "" : item.getBody();
        // Highlights only when all three hold: the user has bought, the keyword is non-empty and
        // the address contains it. contains is case-sensitive, so "Bob" does not match "bob". Any
        // other case shows the masked text.
        if (buy && keyword != null && !keyword.equals("") && address.contains(keyword)) {
            ToolUtil.highlightKeyword(address, itemHolder.nameView, keyword);
        } else {
            itemHolder.nameView.setText(ToolUtil.maskText(address, buy, 3));
        }
        if (buy && keyword != null && !keyword.equals("") && body.contains(keyword)) {
            ToolUtil.highlightKeyword(body, itemHolder.phoneNumberView, keyword);
        } else {
            itemHolder.phoneNumberView.setText(ToolUtil.maskText(body, buy, 3));
        }
        // Each bind sets a new listener in place of the old one; every tap leads to the same
        // section-level action.
        itemHolder.messageLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onClickItem();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ContactsItemHolder(view);
    }
}
