package com.solrenia.seach.manage;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.widget.TextView;

public class ActPresentation extends Presentation {

    public ActPresentation(Context context, Display display) {
        super(context, display);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView textView = new TextView(getContext());
        setContentView(textView);
    }

    public ActPresentation(Context context, Display display, int theme) {
        super(context, display, theme);
    }
}
