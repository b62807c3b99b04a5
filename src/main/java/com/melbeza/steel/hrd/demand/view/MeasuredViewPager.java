/*
 * ViewPager whose height follows its first child instead of filling the space it is offered, while
 * the other children are still measured with the pager's own specs.
 */
package com.melbeza.steel.hrd.demand.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.melbeza.steel.libutils.utils.LogUtils;

public class MeasuredViewPager extends ViewPager {
    public MeasuredViewPager(Context context) {
        super(context);
    }

    public MeasuredViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int resolveHeight(int heightMeasureSpec, View firstView) {
        int result = 0;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // EXACTLY keeps the given size. AT_MOST caps the child's height, so a 300 child under a
        // 500 limit gives 300 and an 800 child gives 500. UNSPECIFIED takes the child's height, or
        // 0 when there is no child.
        if (heightMode == MeasureSpec.EXACTLY) {
            result = heightSize;
        } else {
            int h = 0;
            if (firstView != null) {
                h = firstView.getMeasuredHeight();
            }
            if (heightMode == MeasureSpec.AT_MOST) {
                result = Math.min(h, heightSize);
            } else {
                result = h;
            }
        }
        LogUtils.debug("cong", " viewpager measured height " + result);
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so that getMeasuredWidth is ready when the height is
        // replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View baseLayout = getChildAt(0);
        if (baseLayout != null) {
            baseLayout.measure(widthMeasureSpec, heightMeasureSpec);
        }
        int measuredHeight = resolveHeight(heightMeasureSpec, baseLayout);
        setMeasuredDimension(getMeasuredWidth(), measuredHeight);
        for (int i = 1; i < getChildCount(); ++i) {
            View v = getChildAt(i);
            v.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
