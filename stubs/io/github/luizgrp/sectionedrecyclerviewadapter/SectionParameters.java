// Small working replacement for SectionedRecyclerViewAdapter (not served): the layouts of a
// section. The callers set the item layout through the builder's field itemResourceId.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import androidx.annotation.LayoutRes;

public final class SectionParameters {

    @LayoutRes
    public final Integer itemResourceId;

    public SectionParameters(Builder builder) {
        itemResourceId = builder.itemResourceId;
    }

    public static class Builder {
        /** The item layout. */
        @LayoutRes
        public Integer itemResourceId;

        public Builder(@LayoutRes int itemResourceId) {
            this.itemResourceId = itemResourceId;
        }
    }
}
