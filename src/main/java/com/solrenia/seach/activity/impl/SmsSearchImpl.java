/*
 * SMS search. loadData reads every message from the SMS content provider newest first, groups them
 * into one SMSection per address and reports progress for each row. search narrows sections by
 * keyword and by the shared date-range rule, showing either the latest in-range message or every
 * matching one, then rebuilds the adapter and the select-all state.
 */
package com.solrenia.seach.activity.impl;

import android.database.Cursor;
import android.net.Uri;

import com.solrenia.seach.model.AbstractSection;
import com.solrenia.seach.model.Bean;
import com.solrenia.seach.model.SMSBean;
import com.solrenia.seach.model.SMSection;
import com.solrenia.seach.model.SmsSettingBean;

import app.ui.BaseSearchActivity;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SmsSearchImpl extends ASearchImpl<BaseSearchActivity, SMSection, SmsSettingBean> {

    public SmsSearchImpl(BaseSearchActivity searchTabActivity) {
        super(searchTabActivity);
        settings = new SmsSettingBean();
    }

    @Override
    public boolean matchesKeyword(Bean bean, String query) {
        // A null or empty query matches every message. Otherwise the address or the body must
        // contain the query; person is checked only when it is non-null.
        return query == null || query.equals("") || ((SMSBean) bean).getAddress().contains(query) || ((SMSBean) bean).getBody().contains(query) || (((SMSBean) bean).getPerson() != null && ((SMSBean) bean).getPerson().contains(query));
    }

    @Override
    public List<SMSection> search(SectionedRecyclerViewAdapter adapter, String query) {
        List<SMSection> result = new ArrayList<>();
        keyword = query;
        for (SMSection section : sections) {
            // Makes sure each section is cleared and added to the result only once.
            boolean isFirstMatch = true;
            // An empty query keeps the sections that have an in-range message and shows only the
            // first such message, which is the newest given the load order.
            if (query.equals("")) {
                List<Bean> filteredBeans = getFilteredBeans(section);
                if (!filteredBeans.isEmpty()) {
                    result.add(section);
                    section.clear();
                    section.getList().add((SMSBean) filteredBeans.get(0));
                }
            } else {
                // A keyword search shows every message in the section that matches and is in
                // range, newest first.
                for (SMSBean bean : section.getCopy()) {
                    if (matchesKeyword(bean, query) && isInDateRange(bean)) {
                        if (isFirstMatch) {
                            isFirstMatch = false;
                            section.clear();
                            result.add(section);
                        }
                        section.getList().add(bean);
                    }

                }
            }

        }

        adapter.removeAllSections();
        // Sums each result section's num as currently set; search does not update num.
        int totalCount = 0;
        for (int i = 0; i < result.size(); i++) {
            AbstractSection model = result.get(i);
            adapter.addSection(model);
            totalCount += model.num.get();


        }

        view.updateScanStatus(result.isEmpty(), totalCount);
        adapter.notifyDataSetChanged();
        updateSelectState();
        return result;
    }

    @Override
    public boolean isSearchDisabled() {
        return !settings.appSwitch;
    }

    @Override
    public void loadData() {
        Cursor query = view.getContentResolver().query(Uri.parse("content://sms/"), new String[]{"_id", "address", "person", "body", "date", "type"}, null, null, "date desc");
        if (query == null) {
            return;
        }
        totalCount = query.getCount();
        int tempCount = 0;
        while (query.moveToNext()) {
            tempCount++;

            // _id and type are read as ints, and date is read as text and parsed to a long.
            SMSBean bean = new SMSBean(query.getInt(query.getColumnIndex("_id")), Long.parseLong(query.getString(query.getColumnIndex("date"))), query.getString(query.getColumnIndex("address")), query.getString(query.getColumnIndex("person")), query.getInt(query.getColumnIndex("type")), query.getString(query.getColumnIndex("body")));
            // Rows with no address are skipped, but their progress is still reported, so a skipped
            // last row still reaches totalCount.
            if (bean.getAddress() == null) {
                view.onRangeChanged(tempCount, totalCount);
                continue;
            }

            SMSection find = null;
            Iterator<SMSection> it = sections.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                SMSection next = it.next();

                // Grouping uses the exact address string, so two spellings of one number form two
                // sections.
                if (next.address.equals(bean.getAddress())) {

                    find = next;
                    break;
                }
            }
            if (find == null) {
                find = new SMSection(view, bean.getAddress(), bean.getDate(), new ArrayList());
                sections.add(find);
            }
            // Only the newest message becomes the shown row; the copy keeps every message for
            // searching.
            if (find.getList().isEmpty()) {
                find.getList().add(bean);
            }
            find.getCopy().add(bean);
            view.onRangeChanged(tempCount, totalCount);
        }
        // With no rows the loop never reports progress, so (0, 0) is sent once here.
        if (totalCount == 0)
            view.onRangeChanged(tempCount, totalCount);
        if (!query.isClosed()) {
            query.close();
        }
    }

}
