/*
 * State pager adapter backed by a replaceable fragment list. The page count and the pages come
 * straight from that list, while titles come from app strings for the first two positions only.
 */
package com.solrenia.seach.adaper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solrenia.seach.R;

import java.util.ArrayList;
import java.util.List;

import app.util.App;

public class MyPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments=new ArrayList<>();

    public List<Fragment> getFragments() {
        return fragments;
    }

    /**
     * Only the list reference is swapped. The pager shows the new list after notifyDataSetChanged
     * is called.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public MyPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles depend on position, not on the fragment, so any third page gets an empty title.
        switch (position) {
            case 0:
                return App.getInstance().getString(R.string.photos);
            case 1:
                return App.getInstance().getString(R.string.videos);
        }
        return "";
    }

}
