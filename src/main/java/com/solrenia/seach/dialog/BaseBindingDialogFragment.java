/*
 * Gives data-binding dialog fragments a single inflate step. The subclass names a layout through
 * getLayoutId, this class inflates it with DataBindingUtil, then calls bindListeners on the root
 * view and populateData, in that order, and returns the root to the fragment.
 */
package com.solrenia.seach.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.whale.common.dialog.base.BaseDialogFragment;

abstract public class BaseBindingDialogFragment<B extends ViewDataBinding> extends BaseDialogFragment {
    /**
     * Set on the first onCreateView and never reset here; null before that call.
     */
    public B binding;
    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing rootView keeps one binding, so bindListeners and populateData run only once.
        if (rootView != null) {
            return rootView;
        }
        // getLayoutId() supplies the layout id that DataBindingUtil inflates.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        rootView = binding.getRoot();
        bindListeners(rootView);
        populateData();
        return rootView;
    }
}
