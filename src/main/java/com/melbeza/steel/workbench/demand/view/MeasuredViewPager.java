/*
 * Makes a ViewPager wrap its content height: the first child is measured with the pager's own
 * specs, and its height becomes the pager's height. That height is capped by an AT_MOST limit and
 * replaced by an EXACTLY size. The other children are then measured with the same specs.
 */
package com.melbeza.steel.workbench.demand.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.melbeza.steel.libutils.utils.LogUtil;

public class MeasuredViewPager extends ViewPager {
    public MeasuredViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call runs first so that getMeasuredWidth below already holds the pager's
        // width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View tab = getChildAt(0);
        if (tab != null) {
            tab.measure(widthMeasureSpec, heightMeasureSpec);
        }
        // A missing first child gives a height of 0 unless the height spec is exact.
        int height = measureHeight(heightMeasureSpec, tab);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, height);

        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // 测量高度
            result = view == null ? 0 : view.getMeasuredHeight();
            if (specMode == MeasureSpec.AT_MOST) {
                // For example, a child of 500 px under an AT_MOST limit of 400 px gives 400; with
                // UNSPECIFIED the child's 500 px is used as is.
                result = Math.min(result, specSize);
            }
        }
        LogUtil.e("pager", " viewpager measured height " + result);
        return result;
    }

}
