/*
 * Base for fragments that show sectioned file lists and receive work through a Handler,
 * implementing FileListView with mostly empty defaults. onCreateView records the creation time,
 * fetches the MediaLoadManager singleton, builds an ActionHandler, inflates the subclass layout
 * and calls initViews. Data loads lazily: loadData runs as soon as the view exists and the
 * fragment is marked visible, whichever of the two happens last. dataRequested then blocks repeat
 * loads until the view is destroyed. Sections are kept in a list and in a concurrent map keyed by
 * id.
 */
package com.solrenia.seach.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrenia.seach.model.AbstractSection;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util.ActionHandler;
import app.util.FileListView;
import app.util.MediaLoadManager;
import util.MessageUtil;

public abstract class AbstractFragment<T extends RecyclerView.Adapter> extends Fragment implements FileListView {

    /**
     * Set in onCreateView before initViews, so setupRecyclerView only works from initViews onward.
     */
    public View rootView;
    /**
     * ActionHandler receives the value this holds when onCreateView runs. Assigning it later does
     * not change what the handler was given.
     */
    public T adapter;
    public FileFilter fileFilter;
    public MediaLoadManager dataHelper;
    /**
     * True between onCreateView and onDestroyView. setUserVisibleHint uses it to tell whether
     * loading can start.
     */
    public boolean viewCreated;
    /**
     * Epoch milliseconds of the latest onCreateView, returned by getStartTime.
     */
    public long createdTime;
    /**
     * Set once loadData has been called for the current view. It is cleared in onDestroyView so a
     * recreated view loads again.
     */
    public boolean dataRequested;
    /**
     * Only read in this class, so isDataLoaded reports whatever a subclass stores here.
     */
    public boolean dataLoaded;

    public List<AbstractSection> sections = new ArrayList<>();
    /**
     * ConcurrentHashMap rejects null keys and values.
     */
    public Map<Long, AbstractSection> sectionsById = new ConcurrentHashMap<>();

    public Handler handler;

    /**
     * Cleared by the first onStart, so only later starts send a message.
     */
    public boolean firstStart = true;

    public void addSection(AbstractSection section) {
        this.sections.add(section);
    }

    public List<AbstractSection> getSections() {
        return this.sections;
    }

    /**
     * Finds the RecyclerView in rootView, gives it a grid of spanCount columns and attaches the
     * sectioned adapter. With spanColumns, a position whose section view type is 0 fills the whole
     * row and every other position takes one cell. For example, with spanCount 3, a type-0 row
     * gets span 3 and an item gets span 1.
     */
    public RecyclerView setupRecyclerView(SectionedRecyclerViewAdapter sectionedAdapter, int recyclerViewId, int spanCount, boolean spanColumns) {
        RecyclerView recyclerView = rootView.findViewById(recyclerViewId);

        recyclerView.setHasFixedSize(true);
        // The view cache is sized to one grid row of items.
        recyclerView.setItemViewCacheSize(spanCount);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setNestedScrollingEnabled(false);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);

        if (spanColumns) {
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Evaluated for every position during layout, so it follows the adapter's
                    // current contents.
                    return sectionedAdapter.getSectionItemViewType(position) != 0 ? 1 : spanCount;
                }
            });
        }

        recyclerView.setAdapter(sectionedAdapter);
        return recyclerView;
    }

    @Override
    public void onRangeChanged(int start, int stop) {

    }

    @Override
    public FileFilter getFileFilter() {
        return fileFilter;
    }

    @Override
    public boolean isFileValid(File file) {
        return false;
    }

    public abstract int getLayoutId();

    @Override
    public long getStartTime() {
        return createdTime;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public T getAdapter() {
        return adapter;
    }

    public abstract int getSpanCount();

    public abstract void initViews(View rootView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Taken before anything else, so getStartTime measures from the start of view creation.
        createdTime = System.currentTimeMillis();
        dataHelper = MediaLoadManager.getInstance();
        // A new handler is built for each view creation, bound to the adapter held at that moment.
        handler = new ActionHandler(adapter, this);
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(rootView);
        viewCreated = true;

        // Covers a fragment already marked visible before its view existed.
        if (getUserVisibleHint() && !dataRequested) {
            loadData();
            dataRequested = true;
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Clearing this lets the next view creation or visibility change load again.
        dataRequested = false;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start is skipped. Every later start posts message 5 through sendMessage.
        if (firstStart) {
            firstStart = false;
        } else {
            sendMessage(5, null);
        }
    }

    public abstract void loadData();

    @Override
    public void startScan() {

    }

    @Override
    public void stopScan() {

    }

    @Override
    public void setScanning(boolean isScanning) {

    }

    @Override
    public void setSelectAllState(int state) {

    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    @Override
    public boolean hasSelection() {
        return false;
    }

    @Override
    public void clearSelection() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers visibility that arrives after the view exists. For example, a hint of true before
        // creation is skipped here and loaded in onCreateView instead, while a hint of true after
        // creation loads here, once.
        if (isVisibleToUser && viewCreated && !dataRequested) {
            loadData();
            dataRequested = true;
        }
    }

    @Override
    public void handleMessage(Message message) {}

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void refresh() {

    }

    @Override
    public boolean isSelected(int idx) {
        return false;
    }

    @Override
    public void setCount(int count) {

    }

    @Override
    public int getRegistryKey() {
        return 0;
    }

    @Override
    public void sendMessage(int what, Object obj) {
        // Every sendMessage call goes through MessageUtil, with this fragment as the target.
        MessageUtil.sendMessage(this, what, obj);
    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void clearCache() {

    }

    @Override
    public void notifyDataChanged() {

    }
}
