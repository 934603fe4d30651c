// Small working replacement for BaseRecyclerViewAdapterHelper 3.x (not served): the load-more row
// at the end of an adapter's list. When that row is bound while idle, the listener is asked for
// the next page; the caller then reports loadMoreComplete (ask again at the end) or loadMoreEnd
// (no more pages: the row stays, empty).
package com.chad.library.adapter.base.module;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class BaseLoadMoreModule {

    private static final int COMPLETE = 0, LOADING = 1, END = 2;

    private final BaseQuickAdapter<?, ?> adapter;
    private OnLoadMoreListener listener;
    private boolean enabled;
    private int status = COMPLETE;

    public BaseLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(@Nullable OnLoadMoreListener listener) {
        this.listener = listener;
        setEnableLoadMore(listener != null);
    }

    public void setEnableLoadMore(boolean enable) {
        boolean had = hasLoadMoreView();
        enabled = enable;
        boolean has = hasLoadMoreView();
        if (had && !has) {
            adapter.notifyItemRemoved(adapter.getItemCount());
        } else if (!had && has) {
            status = COMPLETE;
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
        }
    }

    /** The page asked for has been added; the next bind of the row asks for another. */
    public void loadMoreComplete() {
        setStatus(COMPLETE);
    }

    /** There are no more pages. */
    public void loadMoreEnd() {
        setStatus(END);
    }

    private void setStatus(int newStatus) {
        if (!hasLoadMoreView()) {
            return;
        }
        status = newStatus;
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }

    /** Used by BaseQuickAdapter: whether the list ends with the load-more row. */
    public boolean hasLoadMoreView() {
        return listener != null && enabled && adapter.getDefItemCount() > 0;
    }

    /** Used by BaseQuickAdapter when the data is replaced: loading starts over. */
    public void reset() {
        status = COMPLETE;
    }

    /** Used by BaseQuickAdapter: the row, a spinner while more can come. */
    public View createView(@NonNull ViewGroup parent) {
        FrameLayout row = new FrameLayout(parent.getContext());
        int height = (int) (48 * parent.getResources().getDisplayMetrics().density);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        row.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(height / 2, height / 2, Gravity.CENTER));
        return row;
    }

    /** Used by BaseQuickAdapter: shows the status and, when idle, asks the listener for more. */
    public void bind(@NonNull View row) {
        ((ViewGroup) row).getChildAt(0).setVisibility(status == END ? View.GONE : View.VISIBLE);
        if (status == COMPLETE && listener != null) {
            status = LOADING;
            row.post(() -> {
                if (listener != null) {
                    listener.onLoadMore();
                }
            });
        }
    }
}
