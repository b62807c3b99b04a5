/*
 * Base pager adapter backed by a list of page objects: the list size gives the page count, and a
 * page object is matched to its view by identity, so subclasses must return the view itself from
 * instantiateItem.
 */
package com.melbeza.steel.im.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class ListPagerAdapter<T> extends PagerAdapter {

    /**
     * Stored as passed rather than copied, so changes the caller makes to the list are seen by
     * getCount and getItemPosition.
     */
    List<T> items;

    public ListPagerAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    @Override
    public abstract Object instantiateItem(ViewGroup container, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // An element still in the list reports its current index; one not found gives
        // PagerAdapter.POSITION_NONE.
        int index = items.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

}
