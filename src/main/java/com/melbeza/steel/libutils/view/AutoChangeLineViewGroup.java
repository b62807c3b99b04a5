/*
 * Lays child views out in rows, left to right, starting a new row when the next child plus the
 * right margin would pass the group's measured width. setList turns strings into styled, clickable
 * TextViews using whatever the style setters held at that moment, so setters must be called before
 * setList to affect its tags. onMeasure and onLayout run the same wrap test with the same row
 * height, so the measured height matches where children are placed.
 */
package com.melbeza.steel.libutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbeza.steel.libutils.R;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.util.List;

/**
 * 自动换行的视图组，方便标签的展示
 *
 */

public class AutoChangeLineViewGroup extends ViewGroup {
    /**
     * Pixel gaps used directly by the layout math: marginRight follows every child, and marginTop
     * sits above the first row and between rows.
     */
    private int marginRight = 24;
    private int marginTop = 30;
    /**
     * Layout cursor, reset at the start of every onLayout.
     */
    int cursorX;
    int cursorY;
    /**
     * Step between rows, taken from the first visible child seen while it is 0 and kept once
     * non-zero, so every row uses that one height whatever the children's own heights.
     */
    private int rowHeight;
    private int paddingTop = 10;
    private int paddingLeft = 20;
    private int childTextSize = 12;
    /**
     * Color resource id, not a color value; 0 means use R.color.head_text_color.
     */
    private int childTextColor;
    /**
     * Drawable resource id for each tag's background; 0 means none.
     */
    private int childBackground=0;
    /**
     * Color resource id; when set, it is applied after childBackground and so replaces that
     * background.
     */
    private int childBackgroundColor;
    /**
     * 0 leaves tag height to wrap content.
     */
    private int itemHeight;
    ItemClickListener listener;


    /**
     * Adds the view as given; no click listener from this group is attached to it.
     */
    public void setView(View view) {
        addView(view);
    }

    public void setChildBackgroundCoror(int color) {
        this.childBackgroundColor = color;
    }

    public AutoChangeLineViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoChangeLineViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public AutoChangeLineViewGroup(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {


        // The first row starts marginTop below the top edge at x 0; this view's padding is not
        // applied.
        cursorY = marginTop;
        cursorX = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }



            if (rowHeight == 0) {
                rowHeight = childView.getMeasuredHeight();
            }

            // Example: width 300, cursorX 200, child 80, marginRight 24 gives 304 > 300, so the
            // child starts the next row at x 0. A first child wider than width minus marginRight
            // also wraps, and onMeasure counts it the same way.
            if ((cursorX + childView.getMeasuredWidth() + marginRight) > this.getMeasuredWidth()) {
                //换行
                cursorY += rowHeight + marginTop;
                childView.layout(0, cursorY, childView.getMeasuredWidth(), cursorY+ childView.getMeasuredHeight());
                // The cursor now sits just past the wrapped child and its right margin.
                cursorX = childView.getMeasuredWidth() + marginRight;

            } else {
                childView.layout(cursorX, cursorY, cursorX + childView.getMeasuredWidth(), cursorY+ childView.getMeasuredHeight());

                cursorX += childView.getMeasuredWidth() + marginRight;

            }

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height collects only the rows after the first; the final spec adds the first row and its
        // top margin.
        int height = 0;
        int lineWidth = 0;
        if (getChildCount() != 0) {
            // The wrap test below needs a measured width; on every pass super.onMeasure
            // supplies it from the current spec.
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;

            }

            // Measured with the parent's own specs and the child's layout params, which are
            // WRAP_CONTENT for tags from setList.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);


            if(rowHeight==0){
                rowHeight=childView.getMeasuredHeight();
            }
            // Same test as onLayout, so row counts match. The group's measured width comes from
            // the preliminary super.onMeasure above.
            if ((lineWidth + childView.getMeasuredWidth() + marginRight) > this.getMeasuredWidth()) {

                height += rowHeight + marginTop;
                lineWidth = childView.getMeasuredWidth() + marginRight;

            } else {

                lineWidth += childView.getMeasuredWidth() + marginRight;


            }

        }

        // Example: three rows, rowHeight 40, marginTop 30 gives height 140, then 140 + 40 + 30 =
        // 210. This matches layout rows at 30, 100 and 170 ending at 210. EXACTLY ignores the
        // parent's height limit.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height + rowHeight + marginTop, MeasureSpec.EXACTLY));
        } else {
            // No children: height comes from the default ViewGroup measure.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }

    }

    public void setChildBackground(int Child) {
        this.childBackground = Child;

    }


    public void setListener(ItemClickListener listener) {
        this.listener = listener;

    }


    public void setchildTextSize(int size) {
        this.childTextSize = size;

    }
    public void setChildMarginTop(int value) {
        this.marginTop = value;

    }
    public void setChildMarginRight(int marginRight) {
        this.marginRight = marginRight;

    }
    public void setList(List<String> list) {

        // Clearing first makes each call replace the tags, so a click position always equals the
        // index in the newest list. A null or empty list leaves the group empty.
        removeAllViews();
        if(list!=null&& list.size()!=0){
            for (int i = 0; i < list.size(); i++) {


                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setText(list.get(i));

                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,childTextSize);
                // childTextColor is resolved as a color resource, so a raw ARGB value here would
                // fail the lookup.
                if (this.childTextColor != 0) {
                    textView.setTextColor(this.getResources().getColor(childTextColor));
                } else {
                    textView.setTextColor(this.getResources().getColor(R.color.head_text_color));

                }
                if(this.childBackground!=0){
                    textView.setBackgroundResource(this.childBackground);

                }
                if(this.itemHeight!=0){

                    textView.setHeight(SystemUtils.pxToDp(this.itemHeight));
                }

                // Applied after any background resource, so it replaces it.
                if(this.childBackgroundColor!=0){

                    textView.setBackgroundColor(getResources().getColor(this.childBackgroundColor));

                }
                // paddingLeft pads both sides and paddingTop pads top and bottom.
                textView.setPadding(this.paddingLeft,this.paddingTop,this.paddingLeft,this.paddingTop);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);//wrap_content

                // These margins are stored on the params, but onLayout spaces children using the
                // marginTop and marginRight fields instead.
                lp.setMargins(0, this.marginTop, this.marginRight, 0);//4个参数按顺序分别是左上右下

                textView.setLayoutParams(lp);
                final int finalI = i;
                // Each tag's listener is built with this group and the tag's index in the list.
                textView.setOnClickListener(new ChildClickListener(this, finalI));
                addView(textView);

            }

        }

    }




    public void setItemHeight(int height) {
        this.itemHeight = height;
    }

    //设置文字颜色
    public void setTextColorResource(int id) {
        this.childTextColor = id;

    }
    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }
    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);

    }
}
