/*
 * Fills ActivityPurchase2Binding's fields from an inflated activity_purchase2 tree and tracks
 * whether a rebind is pending. mapBindings collects the root ScrollView and the twelve id'd views
 * into a 13-slot array. The array constructor then casts each slot to its field. No variables or
 * observable fields are bound, so rebinding just clears mDirtyFlags; every read and write of that
 * flag happens under a lock on this object.
 */
package com.solrenia.seach.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrenia.seach.R;

public class ActivityPurchase2BindingImpl extends ActivityPurchase2Binding {

    /**
     * No included layouts are described, so mapBindings receives null.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each id to a slot from 1 to 12, leaving slot 0 for the root, so 12 entries plus the
        // root make the 13 slots. tvPremium and tvBasic are resource ids exactly as the layout
        // names them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.image_vip, 2);
        sViewsWithIds.put(R.id.tv_unlock_features, 3);
        sViewsWithIds.put(R.id.tvPremium, 4);
        sViewsWithIds.put(R.id.tvBasic, 5);
        sViewsWithIds.put(R.id.iv_recycle_bin, 6);
        sViewsWithIds.put(R.id.iv_gallery_recovery, 7);
        sViewsWithIds.put(R.id.iv_cloud_backup, 8);
        sViewsWithIds.put(R.id.iv_private_vault, 9);
        sViewsWithIds.put(R.id.iv_no_ad, 10);
        sViewsWithIds.put(R.id.tv_free, 11);
        sViewsWithIds.put(R.id.btn_sub, 12);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public ActivityPurchase2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: R.id.btn_sub is paired with 12, the last slot, so bindings[12] is the
        // ActionButton passed on as btnSub.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityPurchase2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says there are no observable fields. Arguments are ordered by the parent
        // constructor's parameters, so the slots are read out of order: 1, 12, 2, 8 and so on.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (button.ActionButton) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The root of this layout is a ScrollView, not the ConstraintLayout the other screens use.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root layout's tag after mapping, then setRootTag records this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty: mDirtyFlags goes from -1 to 1 here and back to 0 after executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set before asking for the rebind, so hasPendingBindings reports true as soon
        // as the request is made.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any non-zero value counts as pending, including the initial -1.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept; every id and value gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, binding only marks the work as done. hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
