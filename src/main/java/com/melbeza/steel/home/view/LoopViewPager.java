/*
 * A ViewPager that accepts only LoopPagerAdapter, whose setData pads the list with a copy of the
 * last item in front and a copy of the first at the end. A LoopPageChangeListener attached in
 * every constructor swaps these padding pages for their real twins once scrolling stops, so
 * swiping wraps around.
 */
package com.melbeza.steel.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 循环ViewPager
 */
public class LoopViewPager extends ViewPager {
    public LoopViewPager(Context context) {
        super(context);
        initPageListener();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPageListener();
    }

    /**
     * Both constructors call this, so the wrap-around listener is attached however the pager is
     * created.
     */
    private void initPageListener() {
        this.addOnPageChangeListener(new LoopPageChangeListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Any other adapter type throws IllegalArgumentException, and so does null, since null is
        // not an instance of anything.
        if(adapter instanceof LoopViewPager.LoopPagerAdapter) {
            super.setAdapter(adapter);
        } else throw new IllegalArgumentException();
    }

    /**
     * 循环Adapter *
     * @param <T> 数据列表中元素类型
     */
    public static class LoopPagerAdapter<T> extends PagerAdapter {

        private List<T> data;

        public List<T> getData() {
            return data;
        }

        @Override
        public int getCount() {
            // Counts the padded list, so data set from 3 items reports 5.
            return (data == null ?
                    0 : data.size());
        }

        @Override
        public boolean isViewFromObject(View view,
                                        Object o) {
            return false;
        }

        public void setData(List<T> _data) {
            // A null list or one with fewer than 2 items is ignored, and the previous data stays.
            // Otherwise the caller's own list is changed in place: [A, B, C] becomes [C, A, B, C,
            // A].
            if(_data != null && _data.size() > 1) {
                data = _data;
                // 头尾各加一项数据
                data.add(0, _data.get(_data.size() - 1));
                data.add(_data.get(1));
            }
        }
    }
}
