/*
 * Lets a scroll view's measured height be fixed to, or capped at, a height set from outside; with
 * neither flag set it measures normally. The setters only store values, so changes apply at the
 * next measure pass.
 */
package com.melbeza.steel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class SpecSizeScrollView extends ScrollView {

    int height = 0;

    boolean accurateSize;

    boolean maxSize;

    public SpecSizeScrollView(Context context) {
        super(context);
    }

    /**
     * When accurateSize is set, returns the configured height, which is available even before
     * layout.
     */
    public int getRealHeight(){
        if(accurateSize){
            return height;
        }
        return getHeight();
    }

    /**
     * accurateSize wins over maxSize. With maxSize the view takes its first child's width and the
     * smaller of the child's height and the set height: a 900-pixel child with height 600 gives
     * 600, and a 400-pixel child gives 400. This branch needs a child.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(accurateSize){
            super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY));
        }else if(maxSize){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            View view = getChildAt(0);
            setMeasuredDimension(view.getMeasuredWidth(),Math.min(view.getMeasuredHeight(),height));
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setAccurateSize(boolean accurateSize) {
        this.accurateSize = accurateSize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMaxSize(boolean maxSize) {
        this.maxSize = maxSize;
    }

    public SpecSizeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecSizeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
