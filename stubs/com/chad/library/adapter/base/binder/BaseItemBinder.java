// Small working replacement for BaseRecyclerViewAdapterHelper 3.x (not served): the item binder
// base, with only the two initialisers that binders/BaseItemBinder*Provider call under their
// shortened names: a() makes the list of clickable child view ids, b() the long-clickable ones.
package com.chad.library.adapter.base.binder;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public abstract class BaseItemBinder<T, VH extends BaseViewHolder> {

    public static Object a() {
        return new ArrayList<Integer>();
    }

    public static Object b() {
        return new ArrayList<Integer>();
    }
}
