package com.melbeza.steel.photoalbum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度等于宽度的网格占位
 */
public class ImageSquareGridViewItem extends View {

    public ImageSquareGridViewItem(Context context) {
        super(context);
    }

    public ImageSquareGridViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
