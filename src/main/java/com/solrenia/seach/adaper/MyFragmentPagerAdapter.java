/*
 * Raw-typed subclass of the two-page pager adapter. It repeats the count of two, and its mode
 * constructor does not use mode.
 */
package com.solrenia.seach.adaper;

import androidx.fragment.app.FragmentManager;

import app.ui.ActivityHost;

public class MyFragmentPagerAdapter extends AbstractFragmentPagerAdapter {

    public MyFragmentPagerAdapter(FragmentManager fm, ActivityHost context) {
        super(fm, context);
    }

    @Override
    public int getCount() {
        return 2;
    }

    public MyFragmentPagerAdapter(FragmentManager fm, ActivityHost context, int mode) {
        super(fm, context);
    }

}
