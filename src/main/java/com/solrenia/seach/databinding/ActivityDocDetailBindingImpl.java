/*
 * Concrete binding for activity_doc_detail. The static table assigns twenty view ids to slots 1 to
 * 20. mapBindings fills a 21-element array from the root, with the root at slot 0. The constructor
 * casts each slot and passes it to the parent in that class's parameter order. The click listener
 * is the only variable, and executeBindings clears the dirty flag without touching any view.
 */
package com.solrenia.seach.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrenia.seach.BR;
import com.solrenia.seach.R;

public class ActivityDocDetailBindingImpl extends ActivityDocDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.file_name, 3);
        sViewsWithIds.put(R.id.file_type, 4);
        sViewsWithIds.put(R.id.file_size, 5);
        sViewsWithIds.put(R.id.file_created, 6);
        sViewsWithIds.put(R.id.file_info_barrier, 7);
        sViewsWithIds.put(R.id.file_name_value, 8);
        sViewsWithIds.put(R.id.file_type_value, 9);
        sViewsWithIds.put(R.id.file_size_value, 10);
        sViewsWithIds.put(R.id.file_created_value, 11);
        // Slots follow the order of this table, not field names: restore_pay2 gets slot 12, while
        // restore_pay gets 19.
        sViewsWithIds.put(R.id.restore_pay2, 12);
        sViewsWithIds.put(R.id.restore_container, 13);
        sViewsWithIds.put(R.id.restore_watch_tip, 14);
        sViewsWithIds.put(R.id.restore_watch, 15);
        sViewsWithIds.put(R.id.restore_watch_text, 16);
        sViewsWithIds.put(R.id.ad_identity, 17);
        sViewsWithIds.put(R.id.restore_pay_tip0, 18);
        sViewsWithIds.put(R.id.restore_pay, 19);
        // The largest slot is 20, hence the count of 21 given to mapBindings.
        sViewsWithIds.put(R.id.restore_pay_tip1, 20);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDocDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivityDocDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the view's type in the layout and the parent's parameter
        // order; slot 17 goes first as adIdentity and slot 1 last as toolbar. A swapped index
        // would bind a field to the wrong view or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag and attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit used; setOnClickListener sets none, so changing the listener
                // does not by itself schedule a rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.onClickListener is accepted; any other id returns false and stores nothing.
        if (BR.onClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
