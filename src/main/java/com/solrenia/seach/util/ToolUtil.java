package com.solrenia.seach.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Text helpers of the contacts, call-log and message search rows.
 */
public class ToolUtil {
    public static final int HIGHLIGHT_COLOR = Color.parseColor("#FF5722");

    /**
     * Shows text in view with every occurrence of keyword coloured.
     */
    public static void highlightKeyword(String text, TextView view, String keyword) {
        SpannableString spannable = new SpannableString(text);
        if (keyword != null && !keyword.isEmpty()) {
            int start = text.indexOf(keyword);
            while (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(keyword, start + keyword.length());
            }
        }
        view.setText(spannable);
    }

    /**
     * The text as is once bought; otherwise only its first visible characters stay and the rest
     * become '*'. For example ("13812345678", false, 3) gives "138********". Null gives "".
     */
    public static String maskText(String text, boolean buy, int visible) {
        if (text == null) {
            return "";
        }
        if (buy) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            builder.append(i < visible ? text.charAt(i) : '*');
        }
        return builder.toString();
    }
}
