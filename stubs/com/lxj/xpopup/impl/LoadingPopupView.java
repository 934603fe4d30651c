// Small working replacement for XPopup (not served): a centred spinner with a line of text, made
// by XPopup.Builder.asLoading.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {

    private final CharSequence title;

    public LoadingPopupView(@NonNull Context context, CharSequence title) {
        super(context);
        this.title = title;
    }

    @Override
    protected View createContent() {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        box.addView(new ProgressBar(getContext()), new LinearLayout.LayoutParams((int) (32 * density), (int) (32 * density)));
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextColor(Color.DKGRAY);
        text.setPadding(padding, 0, 0, 0);
        text.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
        box.addView(text);
        return box;
    }
}
