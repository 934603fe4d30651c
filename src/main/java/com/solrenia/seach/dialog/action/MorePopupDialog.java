/*
 * Attached popup that lists string-resource options in a RecyclerView and reports the one picked.
 * The item list comes in through the constructor and is handed to a MorePopupAdapter in onCreate.
 * Clicking a row calls SelectedListener with the row position and its resource id, then dismisses
 * the popup.
 */
package com.solrenia.seach.dialog.action;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.solrenia.seach.R;

import java.util.List;

public class MorePopupDialog extends AttachPopupView {

    /**
     * Passed to the adapter only in onCreate, so changes made to it afterwards are not shown until
     * the adapter is refreshed.
     */
    public final List<Integer> items;
    public MorePopupAdapter adapter;
    public SelectedListener selectedListener;

    public MorePopupDialog(@NonNull Context context) {
        this(context, null);
    }

    public MorePopupDialog(@NonNull Context context, List<Integer> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_popup_more_layout;
    }

    @Override
    public void onCreate() {
        // Makes the popup window's navigation bar transparent.
        dialog.getWindow().setNavigationBarColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        adapter = new MorePopupAdapter();
        // The method reference ignores its adapter argument. onItemClick reads the item from the
        // field, which holds this same adapter.
        adapter.setOnItemClickListener(this::onItemClick);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setList(items);
    }

    /**
     * The parameter named adapter hides the field, so the item lookup uses this.adapter. For
     * example, clicking row 2 of [a, b, c] reports (2, c).
     */
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (selectedListener != null) {
            selectedListener.onSelected(position, this.adapter.getItem(position));
        }
        dialog.dismiss();
    }

    /**
     * Clicks made while this is null only dismiss the popup.
     */
    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public interface SelectedListener {
        /**
         * textRes is the clicked item's string resource id, the same value the row shows as its
         * title.
         */
        void onSelected(int position, @StringRes int textRes);
    }

}
