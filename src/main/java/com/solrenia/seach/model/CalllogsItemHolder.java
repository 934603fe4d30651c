/*
 * Caches the views of one call-log row so that binding does not repeat findViewById. A field is
 * null when the inflated layout has no view with that id.
 */
package com.solrenia.seach.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrenia.seach.R;

class CalllogsItemHolder extends RecyclerView.ViewHolder {
    public TextView timeView;
    public ImageView phoneImage;
    public TextView nameView;
    public ConstraintLayout messageLayout;
    public View rootView;

    public CalllogsItemHolder(View view) {
        super(view);

        rootView = view;
        timeView = view.findViewById(R.id.message_time);
        phoneImage = view.findViewById(R.id.phone_image);
        nameView = view.findViewById(R.id.name);
        messageLayout = view.findViewById(R.id.message_layout);
    }
}
