// Small working replacement for SectionedRecyclerViewAdapter (not served): notifies the adapter
// of changes given as positions inside one section.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public class SectionAdapter {

    private final SectionedRecyclerViewAdapter adapter;
    private final Section section;

    SectionAdapter(SectionedRecyclerViewAdapter adapter, Section section) {
        this.adapter = adapter;
        this.section = section;
    }

    /** The adapter position of the section's first row. */
    public int getSectionPosition() {
        return adapter.getSectionPosition(section);
    }

    /** The item at position inside the section was inserted. */
    public void notifyItemInserted(int position) {
        adapter.notifyItemInserted(getSectionPosition() + position);
    }

    /** The item at position inside the section changed. */
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(getSectionPosition() + position);
    }
}
