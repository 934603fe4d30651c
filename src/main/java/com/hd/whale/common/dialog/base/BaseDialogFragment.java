package com.hd.whale.common.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog fragment whose subclasses give a layout, read their arguments, bind listeners to the
 * inflated root and then fill in the data. context is the host activity, set once attached.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public FragmentActivity context;

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Runs in onCreate when arguments were set.
     */
    public void readArguments(@NonNull Bundle arguments) {
    }

    public void bindListeners(View rootView) {
    }

    public void populateData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            readArguments(arguments);
        }
    }

    public void showDialog(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
