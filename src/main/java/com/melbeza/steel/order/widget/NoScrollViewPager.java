/*
 * ViewPager whose swipe paging can be switched off with setScanScroll. When it is off, both touch
 * hooks return false, so the pager neither intercepts nor handles touch events and they go to
 * child and parent views instead.
 */
package com.melbeza.steel.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    private boolean scanScrollEnabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so when disabled super never sees the event and no drag state
        // starts.
        return scanScrollEnabled && super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScrollEnabled && super.onTouchEvent(ev);
    }

    public void setScanScroll(boolean isCanScroll) {
        scanScrollEnabled = isCanScroll;
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
