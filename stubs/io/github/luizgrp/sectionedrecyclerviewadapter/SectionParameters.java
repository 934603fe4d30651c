// Small working replacement for SectionedRecyclerViewAdapter (not served): the layouts of a
// section. The callers set the item layout through the builder's field a.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import androidx.annotation.LayoutRes;

public final class SectionParameters {

    @LayoutRes
    public final Integer itemResourceId;

    public SectionParameters(Builder builder) {
        itemResourceId = builder.a;
    }

    public static class Builder {
        /** The item layout. */
        @LayoutRes
        public Integer a;

        public Builder(@LayoutRes int itemResourceId) {
            a = itemResourceId;
        }
    }
}
