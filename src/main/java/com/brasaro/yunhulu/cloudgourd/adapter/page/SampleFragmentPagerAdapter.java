/*
 * Supplies a FragmentPagerAdapter from a fixed list of fragments with optional tab titles. The
 * count comes from the fragment list, and titles are looked up by the same position, so any titles
 * array passed in must cover every fragment index.
 */
package com.brasaro.yunhulu.cloudgourd.adapter.page;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private String[] mTitles;

    public SampleFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mFragments = list;
    }

    public SampleFragmentPagerAdapter(FragmentManager fm, List<Fragment> list,
                                      String[] titles) {
        super(fm);
        this.mFragments = list;
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles, every page gets an empty title.
        return mTitles == null ? "" : mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

}
