/*
 * Fills ActivityMediaRestoreBinding's view fields from an inflated activity_media_restore tree and
 * tracks whether a rebind is pending. The root-only constructor has mapBindings collect the views
 * into a 10-slot array. The array constructor then casts each slot to the field it belongs to. No
 * variables or observable fields are bound, so a rebind only clears mDirtyFlags, which every
 * method reads or writes under a lock on this object.
 */
package com.solrenia.seach.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrenia.seach.R;

public class ActivityMediaRestoreBindingImpl extends ActivityMediaRestoreBinding {

    /**
     * No included layouts are described, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Pairs each view id with its slot in the bindings array. Slot 0 is kept for the root, so
        // the nine ids fill slots 1 to 9 of the 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.ic_more, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.media_action_container, 5);
        sViewsWithIds.put(R.id.item_recover, 6);
        sViewsWithIds.put(R.id.item_delete, 7);
        sViewsWithIds.put(R.id.item_share, 8);
        sViewsWithIds.put(R.id.item_select_all, 9);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMediaRestoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.tool_bar is paired with 1, so mapBindings puts the Toolbar in slot 1,
        // and the next constructor passes it on as toolBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityMediaRestoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable fields to watch. The casts follow the parent
        // constructor's parameter order, not slot order, which is why bindings[4] comes first as
        // emptyView.
        super(bindingComponent, root, 0
            , (state.EmptyStateView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (app.views.AppItemView) bindings[7]
            , (app.views.AppItemView) bindings[6]
            , (app.views.AppItemView) bindings[9]
            , (app.views.AppItemView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root layout after mapping; setRootTag then records this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a rebind requested: mDirtyFlags goes from -1 to 1 here and to 0 once
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set before the request is made, so hasPendingBindings already reports true
        // by then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored, yet true is returned for every id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, binding only marks the work as done.
            // hasPendingBindings then stays false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
