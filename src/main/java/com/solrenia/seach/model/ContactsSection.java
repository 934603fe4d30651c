/*
 * Section grouping the contact entries under one name. Each row shows the item's name above a
 * comma-joined line of every number in copy. Name and numbers are highlighted when they contain
 * the search keyword and the app is purchased. A tap opens ContactDetailActivity with the section
 * id, or shows the purchase dialog when not purchased. context must be both a FileListView and a
 * ContactsSearchActivity.
 */
package com.solrenia.seach.model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrenia.seach.R;
import com.solrenia.seach.util.ToolUtil;

import app.ui.ContactDetailActivity;
import app.ui.ContactsSearchActivity;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.FileListView;

public class ContactsSection extends AbstractSection<ContactsBean> {
    public String name;

    /**
     * beans becomes list directly, with num set to its size. date is the creation time. copy stays
     * empty until add or addList fills it.
     */
    public ContactsSection(FileListView context, String name, List<ContactsBean> beans) {
        this();
        this.id = ids.incrementAndGet();
        this.list = beans;
        this.name = name;
        this.context = context;
        this.date = System.currentTimeMillis();
        num = new AtomicInteger(list.size());
    }

    /**
     * Only the section id goes into the bundle under "sectionId"; the tapped item is not passed
     * on.
     */
    private void onClickItem(final ContactsBean item) {
        ContactsSearchActivity context = (ContactsSearchActivity) this.context;
        if (!hasBuy()) {
            context.showPurchaseDialog(2);
            return;
        }
        Intent intent = new Intent(context, ContactDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("sectionId", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void clickItem(ContactsSection contactsSection, ContactsBean bean) {
        contactsSection.onClickItem(bean);
    }

    @Override
    public void doUpdate(SectionedRecyclerViewAdapter ada, int select, boolean isUp) {
        // Stores the new selection and redraws only position 0 of this section; isUp is not read.
        SectionAdapter sectionAdapter = ada.getAdapterForSection(ContactsSection.this);
        this.select = select;
        sectionAdapter.notifyItemChanged(0);
    }


    private static SectionParameters createParameters() {
        // The rows use the item_contacts layout; no header or footer layout is set here.
        SectionParameters.Builder builder = new SectionParameters.Builder(0);
        builder.itemResourceId = R.layout.item_contacts;
        return new SectionParameters(builder);
    }

    public ContactsSection() {
        super(createParameters());

    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ContactsItemHolder itemHolder = (ContactsItemHolder) holder;
        final ContactsBean item = list.get(position);
        final ContactsSearchActivity context = (ContactsSearchActivity) this.context;
        // The numbers come from copy, not list, each in the form chosen by the purchase state. For
        // example, "111" and "222" build "111,222,", and removing the last character leaves
        // "111,222".
        StringBuffer buffer = new StringBuffer();
        for (ContactsBean bean : copy) {
            buffer.append(bean.getPhone_number(hasBuy()));
            buffer.append(",");
        }
        buffer.deleteCharAt(buffer.length() - 1);
        final String numbers = buffer.toString();
        if (context.searchImpl.keyword != null && !context.searchImpl.keyword.equals("")) {

            // The name is highlighted in its raw form only when purchased; otherwise it is shown
            // through getName(hasBuy()).
            if (item.getName().contains(context.searchImpl.keyword) && hasBuy()) {
                ToolUtil.highlightKeyword(item.getName(), itemHolder.nameView, context.searchImpl.keyword);
            } else {
                itemHolder.nameView.setText(item.getName(hasBuy()));
            }
            // The numbers line is highlighted only when it contains the keyword and the app is
            // purchased; otherwise it is shown plain.
            if (numbers.contains(context.searchImpl.keyword) && hasBuy()) {
                ToolUtil.highlightKeyword(numbers, itemHolder.phoneNumberView, context.searchImpl.keyword);
            } else {
                itemHolder.phoneNumberView.setText(numbers);

            }
        } else {
            itemHolder.nameView.setText(item.getName(hasBuy()));
            itemHolder.phoneNumberView.setText(numbers);
        }

        // Set again on every bind so a recycled holder opens the current section.
        itemHolder.messageLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clickItem(ContactsSection.this, item);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ContactsItemHolder(view);
    }
}
