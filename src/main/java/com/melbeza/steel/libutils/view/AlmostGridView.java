/*
 * Makes a grid measure its height as if space were unlimited, so every row is laid out and shown
 * at full height instead of scrolling. Width measuring is unchanged.
 */
package com.melbeza.steel.libutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class AlmostGridView extends GridView {

    public AlmostGridView(Context context) {
        super(context);
    }

    public AlmostGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AlmostGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 高度使用 AT_MOST 模式，大小设置成int最大值右移两位，这样可以显示出来所有item
     * */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The shift keeps the size within the bits a MeasureSpec keeps for size, because the top
        // two bits hold the mode. AT_MOST with this bound lets the grid report the full height of
        // all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
