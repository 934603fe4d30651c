/*
 * Call log search. loadData reads the system call log newest first, groups the rows into one
 * CalllogsSection per phone number and reports progress to the view for each row. search narrows
 * those sections by keyword and by ASearchImpl's date-range rule, shows one call per section and
 * rebuilds the adapter.
 */
package com.solrenia.seach.activity.impl;

import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

import com.solrenia.seach.model.AbstractSection;
import com.solrenia.seach.model.Bean;
import com.solrenia.seach.model.CalllogsBean;
import com.solrenia.seach.model.CalllogsSection;
import com.solrenia.seach.model.SmsSettingBean;

import app.ui.BaseSearchActivity;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CallLogsSearchImpl extends ASearchImpl<BaseSearchActivity, CalllogsSection, SmsSettingBean> {

    /**
     * The order of these columns does not matter, because loadData looks up each column by name.
     */
    private final static String[] CALL_LOG_PROJECTION = new String[]{
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.NUMBER,
            CallLog.Calls.DATE,
            CallLog.Calls.DURATION,
            CallLog.Calls.TYPE,
    };

    public CallLogsSearchImpl(BaseSearchActivity searchTabActivity) {
        super(searchTabActivity);
        settings = new SmsSettingBean();
    }

    @Override
    public boolean matchesKeyword(Bean bean, String query) {
        // A null or empty query matches everything. Otherwise the number or the name must contain
        // it, case-sensitive.
        return query == null || query.equals("") || ((CalllogsBean) bean).getNumber().contains(query) || ((CalllogsBean) bean).getName().contains(query);
    }

    @Override
    public List<CalllogsSection> search(SectionedRecyclerViewAdapter adapter, String query) {
        List<CalllogsSection> result = new ArrayList<>();
        // Saved so that later filterSections calls reuse this query.
        keyword = query;
        for (CalllogsSection section : sections) {
            // An empty query keeps each section that has at least one in-range call and shows its
            // first such call. Since the copy is in newest-first order, that is the latest
            // in-range call.
            if (query.equals("")) {
                List<Bean> filteredBeans = getFilteredBeans(section);
                if (!filteredBeans.isEmpty()) {
                    result.add(section);
                    section.clear();
                    section.getList().add((CalllogsBean) filteredBeans.get(0));
                }
            } else {
                // The loop stops at the first call that both matches and is in range, and makes it
                // the section's only shown row.
                for (CalllogsBean bean : section.getCopy()) {
                    if (matchesKeyword(bean, query) && isInDateRange(bean)) {
                        section.clear();
                        result.add(section);
                        section.getList().add(bean);
                        break;
                    }
                }

            }
        }

        adapter.removeAllSections();
        // Sums each result section's num counter as it stands; search itself never changes num.
        int totalCount = 0;
        for (int i = 0; i < result.size(); i++) {
            AbstractSection model = result.get(i);
            adapter.addSection(model);
            totalCount += model.num.get();
        }

        view.updateScanStatus(result.isEmpty(), totalCount);
        adapter.notifyDataSetChanged();
        // Unlike refreshAdapter, the select state is recomputed right away rather than after a
        // delay.
        updateSelectState();
        return result;
    }

    @Override
    public boolean isSearchDisabled() {
        return !settings.appSwitch;
    }

    @Override
    public void loadData() {
        Uri uri = CallLog.Calls.CONTENT_URI;
        // Sorted by date descending, so the first row seen for each number is its newest call.
        Cursor query = view.getContentResolver().query(uri, CALL_LOG_PROJECTION, null, null, "date DESC");
        if (query == null) {
            return;
        }
        // The row count is the denominator of the progress passed to onRangeChanged.
        this.totalCount = query.getCount();
        int tempCount = 0;
        while (query.moveToNext()) {
            tempCount++;
            // DATE is read as text and parsed with Long.parseLong, so a non-numeric value throws
            // NumberFormatException.
            CalllogsBean bean = new CalllogsBean(query.getString(query.getColumnIndex(CallLog.Calls.CACHED_NAME)), Long.parseLong(query.getString(query.getColumnIndex(CallLog.Calls.DATE))), query.getString(query.getColumnIndex(CallLog.Calls.NUMBER)), query.getInt(query.getColumnIndex(CallLog.Calls.DURATION)), query.getInt(query.getColumnIndex(CallLog.Calls.TYPE)));
            CalllogsSection find = null;
            Iterator<CalllogsSection> it = sections.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                CalllogsSection next = it.next();
                // Sections are matched by the exact number string, so one contact stored in two
                // number formats gets two sections.
                if (next.phone.equals(bean.getNumber())) {
                    find = next;
                    break;
                }
            }
            if (find == null) {
                find = new CalllogsSection(view, bean.getName(), bean.getNumber(), bean.getType(), bean.getDate(), new ArrayList());
                sections.add(find);
            }
            // The display list takes only the first call per number, which is the newest, while
            // the copy collects every call for later searches.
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
