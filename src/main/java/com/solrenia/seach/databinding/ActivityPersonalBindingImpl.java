/*
 * Fills ActivityPersonalBinding's fields from an inflated activity_personal tree and records
 * whether a rebind is pending. mapBindings first gathers the views into a 10-slot array, using the
 * id-to-slot table. The array constructor then casts each slot to its field. No variables or
 * observable fields exist, so executeBindings only resets mDirtyFlags; all access to that flag is
 * synchronized on this object.
 */
package com.solrenia.seach.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrenia.seach.R;

public class ActivityPersonalBindingImpl extends ActivityPersonalBinding {

    /**
     * Null because no included layouts are described to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 holds the root, so the nine ids are paired with slots 1 to 9. The id names, such
        // as vip_conatiner, must match the layout exactly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.vip_conatiner, 2);
        sViewsWithIds.put(R.id.iv_vip, 3);
        sViewsWithIds.put(R.id.tv_vip_title, 4);
        sViewsWithIds.put(R.id.tv_vip_des, 5);
        sViewsWithIds.put(R.id.btn_upgrade, 6);
        sViewsWithIds.put(R.id.item_setting, 7);
        sViewsWithIds.put(R.id.item_ratting, 8);
        sViewsWithIds.put(R.id.item_more, 9);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: R.id.btn_upgrade is paired with 6, so bindings[6] holds the ActionButton that
        // becomes btnUpgrade.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Arguments follow the parent's parameter
        // order, so slots are read out of sequence, starting with 6 and then 9.
        super(bindingComponent, root, 0
            , (button.ActionButton) bindings[6]
            , (app.views.PersonalItemView) bindings[9]
            , (app.views.PersonalItemView) bindings[8]
            , (app.views.PersonalItemView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (app.widget.VipContainerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root layout once mapping is done, then setRootTag ties this
        // binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty from the start: mDirtyFlags moves from -1 to 1 and is reset to
        // 0 by executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is updated before the rebind is requested, so a pending state is visible right
        // away.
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
        // Nothing is stored for any variable id, and the method still reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to run, so binding only clears the flag. hasPendingBindings
            // stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
