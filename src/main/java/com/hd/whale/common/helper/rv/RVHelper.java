package com.hd.whale.common.helper.rv;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import java.util.List;

/**
 * Sets up a RecyclerView with a BaseQuickAdapter and pages its data. Pages count from 1. The
 * caller loads a page with getPage() and getPageSize() and hands the result to setPageData, which
 * shows it and moves to the next page. With load more on, scrolling to the end asks the
 * LoadMoreListener for that next page, until a page comes back shorter than the page size.
 */
public class RVHelper<T> {

    public static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 20;

    public interface LoadMoreListener {
        void loadMore(int page, int size);
    }

    public final BaseQuickAdapter<T, ?> adapter;
    public final LoadMoreListener loadMoreListener;
    public final boolean enableLoadMore;
    public int page = FIRST_PAGE;

    public RVHelper(Builder<T> builder) {
        adapter = builder.adapter;
        loadMoreListener = builder.loadMoreListener;
        enableLoadMore = builder.enableLoadMore && builder.loadMoreListener != null;
        RecyclerView recyclerView = builder.recyclerView;
        recyclerView.setLayoutManager(builder.layoutManager != null
                ? builder.layoutManager : new LinearLayoutManager(builder.context));
        if (builder.useDivider) {
            recyclerView.addItemDecoration(new DividerItemDecoration(builder.context, DividerItemDecoration.VERTICAL));
        }
        recyclerView.setAdapter(adapter);
        if (enableLoadMore) {
            BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
            loadMoreModule.setOnLoadMoreListener(() -> loadMoreListener.loadMore(page, PAGE_SIZE));
            loadMoreModule.setEnableLoadMore(true);
        }
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    public boolean isFirstPage() {
        return page == FIRST_PAGE;
    }

    public void resetPage() {
        page = FIRST_PAGE;
    }

    /**
     * The first page replaces the list and later pages are appended.
     */
    public void setPageData(List<T> data) {
        if (isFirstPage()) {
            adapter.setList(data);
        } else {
            adapter.addData(data);
        }
        if (enableLoadMore) {
            if (data.size() < PAGE_SIZE) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
        page++;
    }

    public static class Builder<T> {
        public final Context context;
        public final RecyclerView recyclerView;
        public final BaseQuickAdapter<T, ?> adapter;
        /**
         * null gives a vertical LinearLayoutManager.
         */
        public final RecyclerView.LayoutManager layoutManager;
        public LoadMoreListener loadMoreListener;
        public boolean enableLoadMore;
        public boolean useDivider;

        public Builder(Context context, RecyclerView recyclerView, BaseQuickAdapter<T, ?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.context = context;
            this.recyclerView = recyclerView;
            this.adapter = adapter;
            this.layoutManager = layoutManager;
        }

        public RVHelper<T> build() {
            return new RVHelper<>(this);
        }
    }
}
