/*
 * Base for feature pages. Subclasses supply a title, body text and image, and onViewCreated writes
 * them into the fragment_features views.
 */
package com.solrenia.seach.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrenia.seach.R;

public abstract class AbsPayFragment extends AbsBaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_features;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three views are assumed to exist. A missing id would throw at the setText or
        // setImageResource call below.
        TextView titleText = view.findViewById(R.id.tv_title);
        TextView contentText = view.findViewById(R.id.tv_content);
        ImageView backgroundView = view.findViewById(R.id.iv_image);
        titleText.setText(getTitleText());
        contentText.setText(getContentText());
        backgroundView.setImageResource(getImageRes());
        // CENTER shows the image at its own size, without scaling, in the middle of the view.
        backgroundView.setScaleType(ImageView.ScaleType.CENTER);
    }

    public abstract int getImageRes();

    public abstract String getContentText();

    public abstract String getTitleText();

}
