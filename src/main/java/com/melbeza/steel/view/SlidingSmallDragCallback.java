/*
 * Lets SlidingSmallView drag any child while keeping it fully inside the parent's measured bounds
 * on both axes. The drag ranges equal the parent's free space on each axis, and both clamps cut
 * positions to that same range.
 */
package com.melbeza.steel.view;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * DragCallback
 */
class SlidingSmallDragCallback extends ViewDragHelper.Callback {

    final SlidingSmallView slidingView;

    SlidingSmallDragCallback(SlidingSmallView parent) {
        this.slidingView = parent;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return slidingView.getMeasuredWidth() - child.getMeasuredWidth();
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        if (child == slidingView.imageView) {

        }
        return true;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // For example, in a 1080 px-wide parent a 200 px-wide child is kept between left 0 and
        // 880.
        if (left < 0) {
            return 0;
        } else if (left > slidingView.getMeasuredWidth() - child.getMeasuredWidth()) {
            return slidingView.getMeasuredWidth() - child.getMeasuredWidth();
        } else {
            return left;
        }
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return slidingView.getMeasuredHeight() - child.getMeasuredHeight();
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Vertical clamping mirrors the horizontal one: a 1920 px-tall parent and a 300 px child
        // allow tops from 0 to 1620.
        if (top < 0) {
            return 0;
        } else if (top > slidingView.getMeasuredHeight() - child.getMeasuredHeight()) {
            return slidingView.getMeasuredHeight() - child.getMeasuredHeight();
        } else {
            return top;
        }
    }

    @Override
    public boolean onEdgeLock(int edgeFlags) {
        return true;
    }

}
