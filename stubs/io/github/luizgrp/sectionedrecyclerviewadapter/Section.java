// Small working replacement for SectionedRecyclerViewAdapter (not served): a group of rows inside
// a SectionedRecyclerViewAdapter, each bound by the section itself.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {

    public enum State {
        LOADED
    }

    private final State state = State.LOADED;
    final Integer itemResourceId;

    public Section(SectionParameters sectionParameters) {
        itemResourceId = sectionParameters.itemResourceId;
    }

    public final State getState() {
        return state;
    }

    /** The number of item rows the section shows now. */
    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
