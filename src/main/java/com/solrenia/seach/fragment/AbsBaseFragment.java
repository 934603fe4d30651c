/*
 * Base fragment whose onCreateView inflates the fragment_features layout with no parent and leaves
 * getLayoutId for subclasses to declare.
 */
package com.solrenia.seach.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solrenia.seach.R;

public abstract class AbsBaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout params from the XML root are not resolved against a
        // container.
        return inflater.inflate(R.layout.fragment_features, null);
    }

    public abstract int getLayoutId();
}
