/*
 * Contact search. loadData reads phone-number rows from the contacts provider and groups them into
 * one ContactsSection per display name, so each section holds every number stored under that name.
 * search filters those sections by keyword only, with no date check, then rebuilds the adapter and
 * the select-all state.
 */
package com.solrenia.seach.activity.impl;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.solrenia.seach.model.AbstractSection;
import com.solrenia.seach.model.Bean;
import com.solrenia.seach.model.ContactsBean;
import com.solrenia.seach.model.ContactsSection;
import com.solrenia.seach.model.SmsSettingBean;

import app.ui.BaseSearchActivity;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContactsSearchImpl extends ASearchImpl<BaseSearchActivity, ContactsSection, SmsSettingBean> {
    //联系人显示名称
    public static final String DISPLAY_NAME_COLUMN = "display_name";
    //电话号码
    public static final String PHONE_DATA_COLUMN = "data1";


    public ContactsSearchImpl(BaseSearchActivity searchTabActivity) {
        super(searchTabActivity);
        settings = new SmsSettingBean();
    }

    @Override
    public boolean matchesKeyword(Bean bean, String query) {
        // A null or empty query matches everything; otherwise the name or the number must contain
        // the query, case-sensitive.
        return query == null || query.equals("")||((ContactsBean)bean).getName().contains(query)||((ContactsBean)bean).getPhone_number().contains(query);
    }

    @Override
    public List<ContactsSection> search(SectionedRecyclerViewAdapter adapter, String query) {
        List<ContactsSection> result = new ArrayList<>();
        keyword = query;
        for (ContactsSection section : sections) {
            // Makes sure each section is cleared and added to the result only once, at its first
            // match.
            boolean isFirstMatch = true;

            // An empty query restores every section and shows its first number. This relies on
            // loadData having put at least one bean into each copy.
            if(query.equals("")){
                result.add(section);
                section.clear();
                section.getList().add(section.getCopy().get(0));
            }else {
                for (ContactsBean bean : section.getCopy()) {
                    // Unlike the call log search, every matching number is shown, and no
                    // date-range check is made.
                    if (matchesKeyword(bean, query)) {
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
        // Sums each section's num counter as it currently stands.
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
        //联系人内容提供者
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // Only the number (data1) and the display name are read. No sort order is given, so rows
        // come in the provider's default order.
        Cursor query = view.getContentResolver().query(uri, new String[]{
                PHONE_DATA_COLUMN,
                DISPLAY_NAME_COLUMN,
                },
                null,
                null,
                null);

        if (query == null) {
            return;
        }

        totalCount = query.getCount();
        int tempCount = 0;

        while (query.moveToNext()) {
            tempCount++;
            ContactsBean bean = new ContactsBean(query.getString(query.getColumnIndex(DISPLAY_NAME_COLUMN)), query.getString(query.getColumnIndex(PHONE_DATA_COLUMN)));

            ContactsSection find = null;
            for (ContactsSection next : sections) {
                // TextUtils.equals treats two null names as equal, so all contacts without a
                // display name share one section.
                if (TextUtils.equals(next.name, bean.getName())) {
                    find = next;
                    break;
                }
            }

            if (find == null) {
                find = new ContactsSection(view, bean.getName(), new ArrayList<>());
                sections.add(find);
            }
            // Only the first number seen for a name becomes the shown row; the copy keeps all of
            // them.
            if (find.getList().isEmpty()) {
                find.getList().add(bean);
            }
            find.getCopy().add(bean);
            view.onRangeChanged(tempCount, totalCount);
        }

        // A query with no rows still sends one (0, 0) progress update.
        if (totalCount == 0)
            view.onRangeChanged(tempCount, totalCount);

        if (!query.isClosed())
            query.close();
    }

}
