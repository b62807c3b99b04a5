/*
 * A FrameLayout that measures its children against the parent's limits minus fixed pixel amounts
 * taken from layout attributes. The constructor reads the width and height reductions once, and
 * onMeasure shrinks each bounded measure spec by them before normal FrameLayout measurement.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeza.steel.R;

public class AdjustSizeFrameLayout extends FrameLayout {

    private int heightAdjust;
    private int widthAdjust;

    public AdjustSizeFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public AdjustSizeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.AdjustSizeFrameLayout);
        // Index 1 of the styleable array feeds the width reduction and index 0 the height. A
        // missing attribute gives 0, which leaves that dimension unchanged.
        widthAdjust = arr.getDimensionPixelSize(1, 0);
        heightAdjust = arr.getDimensionPixelSize(0, 0);
        arr.recycle();
    }

    // Shrinks a bounded measure spec by the given amount; unspecified specs pass through.
    private int adjustMeasureSpec(int measureSpec, int adjust){
        int size = MeasureSpec.getSize(measureSpec);
        int mode = MeasureSpec.getMode(measureSpec);
        if(mode==MeasureSpec.AT_MOST || mode==MeasureSpec.EXACTLY) {
            // Example: an AT_MOST width of 500 px with widthAdjust 40 becomes AT_MOST 460, and the
            // mode is kept.
            measureSpec = MeasureSpec.makeMeasureSpec(size - adjust, mode);
        }
        return measureSpec;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int adjustedWidth = adjustMeasureSpec(widthMeasureSpec,widthAdjust);
        int adjustedHeight = adjustMeasureSpec(heightMeasureSpec,heightAdjust);
        super.onMeasure(adjustedWidth,adjustedHeight);
    }
}
