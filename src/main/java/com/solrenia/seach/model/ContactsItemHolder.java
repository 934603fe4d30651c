/*
 * Caches the name, number and layout views of one contact row so that binding does not repeat
 * findViewById. A field is null when the inflated layout has no view with that id.
 */
package com.solrenia.seach.model;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrenia.seach.R;

class ContactsItemHolder extends RecyclerView.ViewHolder {
    public TextView phoneNumberView;
    public TextView nameView;
    public ConstraintLayout messageLayout;
    public View rootView;

    public ContactsItemHolder(View view) {
        super(view);

        rootView = view;
        phoneNumberView = view.findViewById(R.id.phone_number);
        nameView = view.findViewById(R.id.name);
        messageLayout = view.findViewById(R.id.message_layout);
    }
}
