/*
 * Builds the restored files binding from six mapped ids and applies its one layout variable, a
 * click listener, to restore_back. Two dirty bits drive each pass: invalidateAll sets 0x2 and the
 * setter ORs in 0x1. executeBindings takes and clears the bits under the lock, and sets the
 * listener when either bit is present. setVariable routes BR.onClickListener to the setter, so
 * both ways in share that path.
 */
package com.solrenia.seach.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrenia.seach.BR;
import com.solrenia.seach.R;

/**
 * The layout's one variable, onClickListener, is set on restore_back when the bindings run (dirty
 * bit 0x1: the listener changed, 0x2: everything).
 */
public class ActivityRestoreBindingImpl extends ActivityRestoreBinding {

    /**
     * Null because no binding layout is included.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id to slot pairs, in layout order. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // restore_back, slot 1, has no field in the parent. This binding keeps it as restoreBack
        // so it can set its listener.
        sViewsWithIds.put(R.id.restore_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rv_files, 3);
        sViewsWithIds.put(R.id.layout_empty, 4);
        sViewsWithIds.put(R.id.iv_empty, 5);
        // Six ids plus the root give the 7 passed to mapBindings.
        sViewsWithIds.put(R.id.tv_empty, 6);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView restoreBack;

    public ActivityRestoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityRestoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow the parent's parameter order. For example, bindings[5] is iv_empty and
        // bindings[2] is tv_title.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The cast requires restore_back to be a TextView.
        this.restoreBack = (android.widget.TextView) bindings[1];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass sets restoreBack's listener to whatever mOnClickListener holds, which is
        // null if nothing was set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for everything. executeBindings tests 0x3, so this bit alone
                // reapplies the listener.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, reporting that this layout has no such variable. A value
        // that is not a View.OnClickListener makes the cast throw ClassCastException.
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
        // The field is written before the flag. executeBindings reads mOnClickListener only after
        // taking the flags, so it sees this value.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // OR keeps a pending 0x2. For example, a new binding (0x2) followed by this call gives
            // 0x3, which is still one pass and one listener update.
            mDirtyFlags |= 0x1L;
        }
        // Runs the bindings now, so the views answer clicks as soon as the activity has set the
        // listener, not only after the next pass of the main looper.
        executePendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock. A change made during the pass sets a
        // fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are taken, matching the write order in the setter.
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // For example, flags 0x1 gives 0x1 & 0x3 = 1, so the listener is applied. Flags 0 skips
        // the call.
        if ((dirtyFlags & 0x3L) != 0) {
            this.restoreBack.setOnClickListener(onClickListener);
        }
    }
}
