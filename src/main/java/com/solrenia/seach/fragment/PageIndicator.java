/*
 * Page-dot indicator for a ViewPager. The constructor adds one 5dp ImageView per page to the given
 * LinearLayout and marks the starting page with the selected drawable. onPageSelected later
 * repaints the dots so that only the chosen page uses it.
 */
package com.solrenia.seach.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.solrenia.seach.R;

import java.util.ArrayList;
import java.util.List;

public class PageIndicator implements ViewPager.OnPageChangeListener {

    /**
     * Kept in page order, which onPageSelected relies on when it indexes the list.
     */
    public List<ImageView> dots = new ArrayList<>();
    public Drawable selectedDrawable;
    public Drawable unselectedDrawable;

    public PageIndicator(Context context, LinearLayout layout, int count, int index) {
        // 5dp converted to pixels through SizeUtils and used for both width and height, which
        // makes the dots square.
        int size = dp2px(5);
        selectedDrawable = ContextCompat.getDrawable(context, R.drawable.shape_indicator);
        unselectedDrawable = ContextCompat.getDrawable(context, R.drawable.shape_indicator_disable);
        // All dots share one params object, so each gets the same size and 4dp margins on both
        // sides, giving 8dp between neighbouring dots.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp2px(4);
        lp.rightMargin = dp2px(4);
        lp.width = size;
        lp.height = size;
        // An index outside 0 to count-1 leaves every dot unselected, and a count of 0 adds
        // nothing.
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            // For example, with count 3 and index 1, the dots are unselected, selected,
            // unselected.
            if (i == index) {
                imageView.setImageDrawable(selectedDrawable);
            } else {
                imageView.setImageDrawable(unselectedDrawable);
            }
            layout.addView(imageView, lp);
            dots.add(imageView);
        }
    }

    public final int dp2px(float dp) {
        return SizeUtils.dp2px(dp);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int selectedPosition) {
        // Walks every dot instead of tracking the previous selection, so it works from any
        // starting state. A position past the last dot leaves all dots unselected.
        int count = dots.size();
        for (int position = 0; position < count; position++) {
            if (selectedPosition == position) {
                dots.get(selectedPosition).setImageDrawable(selectedDrawable);
            } else {
                dots.get(position).setImageDrawable(unselectedDrawable);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
