/*
 * Deprecated flow layout. onMeasure measures every visible child, counts rows using the first
 * visible child's height for every row, and stores that height in rowHeight. onLayout then places
 * children from the padded left edge, wrapping when a right edge would pass the width minus right
 * padding. Gaps between children and rows default to 0 and are set through the two setters.
 */
package com.melbeza.steel.libutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

@Deprecated
public class FlowLayout extends ViewGroup {
    private int horizontalSpace;
    private int verticalSpace;
    /**
     * Written only in onMeasure, so onLayout depends on a measure pass having run first.
     */
    private int rowHeight;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        // Right content bound in this view's own coordinates.
        final int maxWidth = r - l - getPaddingRight();
        int x, y, right, bottom;

        x = getPaddingLeft();
        y = getPaddingTop();

        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            if (v.getVisibility() == View.GONE) {
                continue;
            }

            //已经在child调用了measure
            right = x + v.getMeasuredWidth();
            // horizontalSpace is already included in x, so only the child's width is tested
            // against the bound.
            if (right > maxWidth) {
                // 换行
                x = getPaddingLeft();
                // 利用第一行的高度计算
                y += rowHeight + verticalSpace;
                // 从新计算右边界
                right = x + v.getMeasuredWidth();
            }

            bottom = y + v.getMeasuredHeight();
            v.layout(x, y, right, bottom);
            // The gap is added after each placed child, including one that just wrapped.
            x = right + horizontalSpace;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int childCount = getChildCount();
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The width is the spec's size whatever its mode, so an UNSPECIFIED spec of 0 yields a
            // 0-wide view.
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            // 加上padding作为基础量高度
            int height = getPaddingTop() + getPaddingBottom();
            // 横排能容纳的宽度
            final int flowWidth = width - getPaddingLeft() - getPaddingRight();
            int remainWidth = flowWidth;
            // -1 marks that no visible child has been measured yet.
            int maxFirstRowHeight = -1;
            // True when the next child begins a row and adds a row's height.
            boolean newLine = true;
            boolean firstRow = true;
            for (int i = 0; i < childCount; i++) {
                View v = getChildAt(i);
                if (v.getVisibility() == View.GONE) {
                    continue;
                }
                // 测量child的大小
                measureChild(v, widthMeasureSpec, heightMeasureSpec);

                // 以第一个可见child的高度作为行高
                if (maxFirstRowHeight == -1) {
                    maxFirstRowHeight = v.getMeasuredHeight();
                    rowHeight = maxFirstRowHeight;
                }

                // Example: flowWidth 300, children 100 wide, horizontalSpace 10. The first child
                // leaves 200. The second leaves 90. The third gives -20, so it starts a second row
                // leaving 200, the same split that onLayout produces.
                if (!newLine) {
                    // 如果不是第一列，先扣除左侧距离
                    remainWidth -= (v.getMeasuredWidth() + horizontalSpace);
                    if (remainWidth < 0) {
                        // 如果一样超过边界，换行处理
                        newLine = true;
                        remainWidth = flowWidth;
                    }
                }
                if (newLine) {
                    if (!firstRow) {
                        height += verticalSpace;
                    }
                    //每一换行增加一行的高度
                    height += maxFirstRowHeight;
                    //换行也需要扣除当前child的宽度
                    remainWidth -= v.getMeasuredWidth();
                    // A child that fills the rest of the row exactly also forces the next child
                    // onto a new row.
                    if (remainWidth <= 0) {
                        newLine = true;
                        remainWidth = flowWidth;
                    } else {
                        newLine = false;
                    }
                }

                // Cleared after any visible child, so verticalSpace is added only between rows.
                firstRow = false;
            }
            // Set directly, without checking the parent's height mode or limit.
            setMeasuredDimension(width, height);
        }
    }

    public void setHorizontalSpace(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
    }

    public void setVerticalSpace(int verticalSpace) {
        this.verticalSpace = verticalSpace;
    }
}
