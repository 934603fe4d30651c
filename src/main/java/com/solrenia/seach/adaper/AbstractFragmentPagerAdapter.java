/*
 * Pager adapter for two pages. It gets its fragments from the host and uses the photos and videos
 * strings as page titles.
 */
package com.solrenia.seach.adaper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrenia.seach.R;

import app.ui.ActivityHost;

public abstract class AbstractFragmentPagerAdapter<T extends ActivityHost> extends SmartFragmentStatePagerAdapter {
    public T host;

    public AbstractFragmentPagerAdapter(FragmentManager fm, T host) {
        super(fm);
        this.host = host;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return host.getPageFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 or 1 gets an empty title.
        switch (position) {
            case 0:
                return host.getString(R.string.photos);
            case 1:
                return host.getString(R.string.videos);
        }
        return "";
    }
}
