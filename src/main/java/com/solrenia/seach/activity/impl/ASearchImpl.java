/*
 * Shared core for the call log, contact and SMS searches. Subclasses fill sections in loadData;
 * each section keeps every row in its copy list and shows a subset in its display list. Searching
 * and filtering rebuild a SectionedRecyclerViewAdapter from those sections and report the match
 * state and item count to BaseSearchActivity. The select-all state is then recomputed from the
 * adapter's sections, and the keyword saved by a search is reused by filterSections.
 */
package com.solrenia.seach.activity.impl;

import com.solrenia.seach.model.AbstractSection;
import com.solrenia.seach.model.Bean;
import com.solrenia.seach.model.SettingBean;

import app.ui.BaseSearchActivity;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.util.FileListView;

public abstract class ASearchImpl<T extends FileListView, L extends AbstractSection, S extends SettingBean> {

    public T view;
    public String keyword;
    public S settings;
    public List<L> sections = new ArrayList<>();
    public int totalCount;
    public int count;
    public int selectMode = 3;

    public abstract void loadData();
    public abstract List<L> search(SectionedRecyclerViewAdapter sectionedRecyclerViewAdapter, String query);
    public abstract boolean matchesKeyword(Bean bean, String query);
    public abstract boolean isSearchDisabled();

    public ASearchImpl(T view) {
        this.view = view;
    }

    public void refreshAdapter(SectionedRecyclerViewAdapter sectionedRecyclerViewAdapter) {
        List<AbstractSection> filteredSections = filterSections();
        // Summed from each section's num, which filterSections sets to that section's number of
        // matches rather than the size of its display list.
        int totalItemCount = 0;
        for (AbstractSection abstractSection : filteredSections) {
            sectionedRecyclerViewAdapter.addSection(abstractSection);
            totalItemCount += abstractSection.num.get();
        }
        ((BaseSearchActivity) view).updateScanStatus(filteredSections.isEmpty(), totalItemCount);
        sectionedRecyclerViewAdapter.notifyDataSetChanged();
        // The select state is recomputed on the view's handler 200 ms later instead of inline;
        // removeCallbacks inside run() drops any further pending posts of this same runnable.
        this.view.getHandler().postDelayed(new java.lang.Runnable() {
            public void run() {
                updateSelectState();
                view.getHandler().removeCallbacks(this);
            }
        }, 200);
    }

    public List<AbstractSection> filterSections() {
        List<AbstractSection> matchedSections = new ArrayList<>();
        // Nothing is returned unless isSearchDisabled() is true; matching then uses the keyword
        // saved by the last search.
        if (!isSearchDisabled()) {
            return matchedSections;
        }
        for (L section : sections) {
            boolean matched = false;
            for (Bean bean : (List<Bean>) section.getCopy()) {
                if (matchesKeyword(bean, keyword) && (!settings.isOnlyDisplay() || (bean.getDate() >= settings.getTimeStart() && bean.getDate() <= settings.getTimeEnd()))) {
                    // Example: the copy holds A, B and C, and only B and C match. At B the section
                    // is cleared, added to the result and shows B, and num becomes 1. C then
                    // raises num to 2 without being shown, so only the first match is displayed.
                    if (!matched) {
                        section.clear();
                        section.num.set(0);
                        matchedSections.add(section);
                        section.getList().add(bean);
                    }
                    section.num.incrementAndGet();
                    matched = true;
                }
            }
        }
        return matchedSections;
    }

    public List<Bean> getFilteredBeans(L abstractSection) {
        List<Bean> filteredBeans = new ArrayList<>();
        for (Bean bean : (List<Bean>) abstractSection.getCopy()) {
            if (isInDateRange(bean)) {
                filteredBeans.add(bean);
            }
        }
        return filteredBeans;
    }

    public boolean isInDateRange(Bean bean) {
        // True only while isSearchDisabled() returns true and either onlyDisplay is off or the
        // bean's date lies within getTimeStart()..getTimeEnd(), both ends included.
        if (isSearchDisabled()) {
            if (!this.settings.onlyDisplay || (bean.getDate() >= this.settings.getTimeStart() && bean.getDate() <= this.settings.getTimeEnd())) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int getLayoutType() {
        return sections.isEmpty() ? 0 : 4;
    }

    public void toggleSelectMode() {
        this.selectMode = this.selectMode == 1 ? 3 : 1;
    }

    public void updateSelectState() {
        // Assumes the view's adapter is a SectionedRecyclerViewAdapter whose sections are all
        // AbstractSection.
        Collection<Section> values = ((SectionedRecyclerViewAdapter) this.view.getAdapter()).getCopyOfSectionsMap().values();
        int selectedCount = 0;
        int unselectedCount = 0;
        for (Section section : values) {
            int select = ((AbstractSection) section).select;
            if (select == AbstractSection.SELECT_ALL) {
                selectedCount++;
            } else if (select == AbstractSection.SELECT_NONE) {
                unselectedCount++;
            }
        }
        // Example: three sections, two SELECT_ALL and one SELECT_NONE, give SELECT_SOME. With no
        // sections, both counts equal the size 0 and SELECT_ALL is reported.
        if (values.size() == selectedCount) {
            view.setSelectAllState(AbstractSection.SELECT_ALL);
        } else if (values.size() == unselectedCount) {
            view.setSelectAllState(AbstractSection.SELECT_NONE);
        } else {
            view.setSelectAllState(AbstractSection.SELECT_SOME);
        }
    }

    public L findSectionById(long id) {
        // Linear scan: the first section with the id wins, and null means none has it.
        for (L section : sections) {
            if (section.getId() == id) {
                return section;
            }
        }
        return null;
    }
}
