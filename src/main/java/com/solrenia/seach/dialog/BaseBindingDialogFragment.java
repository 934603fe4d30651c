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
    public B binding;
    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing rootView keeps one binding, so W and V run only on the first inflation.
        if (rootView != null) {
            return rootView;
        }
        // T() supplies the layout id that DataBindingUtil inflates.
        binding = DataBindingUtil.inflate(inflater, T(), container, false);
        rootView = binding.getRoot();
        W(rootView);
        V();
        return rootView;
    }
}
