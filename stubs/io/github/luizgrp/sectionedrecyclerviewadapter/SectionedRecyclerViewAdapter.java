// Small working replacement for SectionedRecyclerViewAdapter (not served): a RecyclerView adapter
// that shows its sections one after another, each with its own item layout and binding.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM_LOADED = 2;

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    /** Sections in the order they got a view type; the view type is the index. */
    private final List<Section> viewTypes = new ArrayList<>();

    /** Adds a section after the others and returns the key it is stored under. */
    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        sections.put(tag, section);
        if (!viewTypes.contains(section)) {
            viewTypes.add(section);
        }
        return tag;
    }

    /** Removes every section. */
    public void removeAllSections() {
        sections.clear();
        viewTypes.clear();
    }

    public Map<String, Section> getCopyOfSectionsMap() {
        return new LinkedHashMap<>(sections);
    }

    public SectionAdapter getAdapterForSection(Section section) {
        return new SectionAdapter(this, section);
    }

    int getSectionPosition(Section section) {
        int position = 0;
        for (Section s : sections.values()) {
            if (s == section) {
                return position;
            }
            position += s.getContentItemsTotal();
        }
        throw new IllegalArgumentException("Section is not in this adapter");
    }

    /** The view type of position inside its section; sections here have item rows only. */
    public int getSectionItemViewType(int position) {
        findSection(position);
        return VIEW_TYPE_ITEM_LOADED;
    }

    private Section findSection(int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int end = start + section.getContentItemsTotal();
            if (position < end) {
                return section;
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            count += section.getContentItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypes.indexOf(findSection(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = viewTypes.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(section.itemResourceId, parent, false);
        return section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Section section = findSection(position);
        section.onBindItemViewHolder(holder, position - getSectionPosition(section));
    }
}
