/*
 * LinearLayout whose width is forced to the sum of its children's measured widths, each child
 * measured against the parent's specs. When that sum is 0, for example with no children, normal
 * measurement applies.
 */
package com.melbeza.steel.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 宽度自适应的linearLayout
 */

public class WidthFitLayout extends LinearLayout {
    public WidthFitLayout(Context context) {
        super(context);
    }

    public WidthFitLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WidthFitLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = this.getChildCount();
        int realWidth = 0;
        for(int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Every child is summed whatever the orientation, without padding or margins; for
            // example, children 40 and 60 wide give an exact width of 100.
            realWidth = realWidth + child.getMeasuredWidth();
        }

        if (realWidth != 0) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(realWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
