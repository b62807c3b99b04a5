/*
 * Makes a LinearLayout exactly as wide as the sum of its children's measured widths, instead of
 * the width the parent offers.
 */
package com.melbeza.steel.im.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AlMostLinearyLayout extends LinearLayout {
    public AlMostLinearyLayout(Context context) {
        super(context);
    }

    public AlMostLinearyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlMostLinearyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int totalWidth = 0;

        for (int i = 0; i < this.getChildCount(); i++) {
            View view = getChildAt(i);
            // Each child is measured against the parent's original specs, and measureChild leaves
            // child margins out of the sum.
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            totalWidth += view.getMeasuredWidth();
        }

        // Size the layout exactly to the summed width of its children
        if (totalWidth != 0) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            // With no children, or only zero-width ones, normal LinearLayout measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
