/*
 * Serves a fixed array of fragments as ViewPager pages, with each page's title taken from the
 * parallel titles array at the same index.
 */
package com.melbeza.steel.adapter;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    Fragment[] fragments;

    String[] titles;

    /**
     * titles needs at least as many entries as fragments, because getCount uses the fragments
     * array's length.
     */
    public OrderPagerAdapter(String[] titles, Fragment[] fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments[i];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
