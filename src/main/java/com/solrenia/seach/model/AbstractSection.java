/*
 * Base for the groups of a sectioned RecyclerView list. Each section keeps the items that passed
 * the hosting activity's filter in list and every item it was given in copy. It also has a
 * visible-item counter, a tri-state selection and an open flag. add and addList send each new item
 * through that filter and update the section and activity counters. update runs the subclass's
 * doUpdate straight away, or defers it while the RecyclerView is computing layout.
 * updateAllSelectBox combines every section's select into one state for the select-all box. list,
 * num and context are not set here, so a subclass must assign them before any other method runs.
 */
package com.solrenia.seach.model;

import androidx.annotation.NonNull;

import com.solrenia.seach.fragment.AbstractFragment;

import app.ui.AlbumSearchActivity;
import app.ui.BaseSearchActivity;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.util.FileListView;

public abstract class AbstractSection<T extends Bean> extends Section {

    /**
     * Holds SELECT_ALL, SELECT_SOME or SELECT_NONE; a new section starts unselected.
     */
    public int select = SELECT_NONE;
    /**
     * Counts the items that passed the filter; getNum and the add methods use it directly, so it
     * must be created first.
     */
    public AtomicInteger num;
    public long id;
    public List<T> list;
    /**
     * Every item given to add or addList goes here whether it matched the filter or not; list
     * holds only the matches.
     */
    public List<T> copy = new ArrayList<>();
    public FileListView context;
    /**
     * When false, getContentItemsTotal reports 0, so the section's rows disappear while list keeps
     * its items.
     */
    public boolean open = true;

    public long date;

    public AbstractSection(@NonNull SectionParameters parameters) {
        super(parameters);
    }

    public static final int SELECT_ALL = 1;
    public static final int SELECT_SOME = 2;
    public static final int SELECT_NONE = 3;

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Section ids come from this counter, not from Bean.ids; the first one handed out is 1 because
     * callers use incrementAndGet.
     */
    public static AtomicLong ids = new AtomicLong(0L);

    /**
     * The item always goes into copy. Only a filter match is appended to list and counted in num
     * and shownCount; a miss only raises hiddenCount. For example, with 3 visible items a match is
     * inserted at position 3 and num becomes 4.
     */
    public void add(T item, SectionedRecyclerViewAdapter ada) {

        copy.add(item);
        // context must be an AbstractFragment hosted by an AlbumSearchActivity, and item must be
        // an AlbumBean, or the casts throw.
        AlbumSearchActivity activity = (AlbumSearchActivity) ((AbstractFragment) context).getActivity();
        if (activity.matchesFilter((AlbumBean) item)) {
            int len = list.size();
            list.add(len, item);
            num.incrementAndGet();
            activity.shownCount.incrementAndGet();
            try {
                // The adapter is told about the insertion only once the section is LOADED. Any
                // exception from the notify is printed and swallowed, and the item stays in list.
                if (this.getState() == State.LOADED) {
                    ada.getAdapterForSection(this).notifyItemInserted(len);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.hiddenCount.incrementAndGet();
        }
    }

    /**
     * Bulk form of add that sends no adapter notifications, so the caller has to refresh the
     * adapter itself; each element is filtered and counted exactly as in add.
     */
    public void addList(ArrayList<AlbumBean> list) {
        copy.addAll((Collection<? extends T>) (Collection) list);
        AlbumSearchActivity activity = (AlbumSearchActivity) ((AbstractFragment) context).getActivity();
        for (final Bean bean : list) {
            if (activity.matchesFilter((AlbumBean) bean)) {
                this.list.add((T) bean);
                num.incrementAndGet();
                activity.shownCount.incrementAndGet();
            } else {
                activity.hiddenCount.incrementAndGet();
            }
        }

    }

    /**
     * Collapsing the section hides its rows without removing any items.
     */
    @Override
    public int getContentItemsTotal() {
        return open ? list.size() : 0;
    }

    public abstract void doUpdate(SectionedRecyclerViewAdapter ada, int select, boolean isUp);

    public void update(final SectionedRecyclerViewAdapter ada, final int select, final boolean isUp) {
        // RecyclerView rejects change notifications during a layout pass, so in that case doUpdate
        // is posted to run after the pass; otherwise it runs at once.
        if (context.getRecyclerView().isComputingLayout()) {
            context.getRecyclerView().post(new Runnable() {
                public void run() {
                    doUpdate(ada, select, isUp);
                }
            });
        } else {
            doUpdate(ada, select, isUp);
        }

    }

    public int getNum() {
        return num.get();
    }

    public boolean hasBuy() {
        return ((BaseSearchActivity) context).isPurchased();
    }

    /**
     * Derives the overall tri-state from every section: all SELECT_ALL gives all, all SELECT_NONE
     * gives none, and any mix gives some. With no sections, count and allCount are both 0, so SELECT_ALL
     * wins.
     */
    public void updateAllSelectBox() {
        // Every section in the adapter must be an AbstractSection. Sections in SELECT_SOME count
        // toward neither tally. For example, sections ALL, ALL, NONE give count 3, allCount 2 and
        // noneCount 1, which yields SELECT_SOME.
        Collection<Section> all = ((SectionedRecyclerViewAdapter) context.getAdapter()).getCopyOfSectionsMap().values();
        int allCount = 0, noneCount = 0;
        for (Section s : all) {
            AbstractSection section = (AbstractSection) s;
            if (section.select == SELECT_ALL) {
                allCount++;
            } else if (section.select == SELECT_NONE) {
                noneCount++;
            }
        }
        int count = all.size();
        if (count == allCount) {
            context.setSelectAllState(SELECT_ALL);
        } else if (count == noneCount) {
            context.setSelectAllState(SELECT_NONE);
        } else {
            context.setSelectAllState(SELECT_SOME);
        }

    }

    /**
     * Only list is emptied; copy and num keep their values.
     */
    public void clear() {
        list.clear();
    }

    public long getId() {
        return id;
    }

    public List<T> getCopy() {
        return copy;
    }

    public long getDate() {
        return date;
    }

    public List<T> getList() {
        return list;
    }
}
