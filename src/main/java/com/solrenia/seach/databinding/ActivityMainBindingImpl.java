/*
 * Builds the home screen binding from an inflated view tree. A static table maps each view id to a
 * slot, and mapBindings walks the tree to fill a 17-slot array. The constructor then hands each
 * slot to the matching parent field. The dirty flag only records that a rebind was requested, and
 * running the bindings just clears it.
 */
package com.solrenia.seach.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrenia.seach.R;

/**
 * The layout has no variables or expressions, so executeBindings has nothing to apply beyond
 * resetting the dirty flag.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has nothing nested
     * to bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id to slot pairs, in layout order. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must match the indexes the constructor reads. For example,
        // item_recent_files is slot 10 and ends up in itemRecentFiles.
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.iv_sub, 2);
        sViewsWithIds.put(R.id.iv_personal, 3);
        sViewsWithIds.put(R.id.main_photos, 4);
        sViewsWithIds.put(R.id.main_videos, 5);
        sViewsWithIds.put(R.id.main_recyle_bin, 6);
        sViewsWithIds.put(R.id.main_sd_card, 7);
        sViewsWithIds.put(R.id.main_whatsapp, 8);
        sViewsWithIds.put(R.id.item_recover_document, 9);
        sViewsWithIds.put(R.id.item_recent_files, 10);
        sViewsWithIds.put(R.id.item_rpd, 11);
        sViewsWithIds.put(R.id.main_refund, 12);
        sViewsWithIds.put(R.id.main_rating, 13);
        sViewsWithIds.put(R.id.main_similar, 14);
        sViewsWithIds.put(R.id.main_game, 15);
        // The 16 ids plus the root give the 17 passed to mapBindings. Adding a view needs a new
        // slot here, a larger count and a new cast in the constructor.
        sViewsWithIds.put(R.id.native_ad_view, 16);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root and returns an array with each found view at its slot. An id absent
     * from the tree leaves its slot null.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes follow the parent's parameter order, so each one is looked up in the id
        // table. For example, bindings[15] is main_game and bindings[1] is status_bar_view.
        super(bindingComponent, root, 0
            , (button.ActionButton) bindings[10]
            , (button.ActionButton) bindings[9]
            , (button.ActionButton) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (button.ActionButton) bindings[15]
            , (button.ActionButton) bindings[4]
            , (button.ActionButton) bindings[13]
            , (button.ActionButton) bindings[6]
            , (button.ActionButton) bindings[12]
            , (button.ActionButton) bindings[7]
            , (button.ActionButton) bindings[14]
            , (button.ActionButton) bindings[5]
            , (button.ActionButton) bindings[8]
            , (adview.NativeAdHolder) bindings[16]
            , (android.view.View) bindings[1]
            );
        // Slot 0 is the root. The cast throws ClassCastException unless the layout's top view is a
        // LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tag on the root is cleared before setRootTag stores this binding on it, so
        // the binding can later be looked up from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending. This replaces the -1 from the field initializer with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the flag against a concurrent executeBindings. requestRebind runs
        // outside the lock and schedules the pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first bindings pass, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset and no view is touched, so a pending pass does nothing else.
            mDirtyFlags = 0;
        }
    }
}
