/*
 * Fills ActivityPurchase3Binding's fields from an inflated activity_purchase3 tree and records
 * whether a rebind is pending. mapBindings puts the root ScrollView and the eleven id'd views into
 * a 12-slot array. The array constructor then casts each slot to its field. No variables or
 * observable fields are bound, so the rebind methods only set or clear mDirtyFlags, always under a
 * lock on this object.
 */
package com.solrenia.seach.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrenia.seach.R;

public class ActivityPurchase3BindingImpl extends ActivityPurchase3Binding {

    /**
     * Null because no included layouts are described.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 11 go to the ids and slot 0 to the root, which is why mapBindings is asked
        // for 12 slots rather than 13 as in activity_purchase2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.image_vip, 2);
        sViewsWithIds.put(R.id.tv_unlock_features, 3);
        sViewsWithIds.put(R.id.iv_vip, 4);
        sViewsWithIds.put(R.id.tv_vip, 5);
        sViewsWithIds.put(R.id.iv_cancel, 6);
        sViewsWithIds.put(R.id.iv_recycle_bin, 7);
        sViewsWithIds.put(R.id.iv_gallery_recovery, 8);
        sViewsWithIds.put(R.id.iv_no_ad, 9);
        sViewsWithIds.put(R.id.tv_free, 10);
        sViewsWithIds.put(R.id.btn_sub, 11);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public ActivityPurchase3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: R.id.btn_sub is paired with 11, so bindings[11] is the ActionButton that the
        // next constructor passes as btnSub.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityPurchase3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. Slots are read in the parent's parameter order, so
        // after btnClose (1) comes btnSub (11), then imageVip (2).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (button.ActionButton) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root ScrollView's tag once it has been mapped; setRootTag then links this
        // binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once: mDirtyFlags moves from -1 to 1, then to 0 after
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is updated before the request, so a pending rebind is already visible to
        // hasPendingBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means pending, the initial -1 included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing for any variable id, yet always answers true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to run, so binding just resets the flag. hasPendingBindings
            // stays false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
}
