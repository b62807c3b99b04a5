/*
 * Shows one title-and-content row with an optional bottom divider, filled in by callers after
 * inflation. Its child views are looked up only in onFinishInflate, so an instance built in code
 * without inflating its layout has null fields, and both setters would fail.
 */
package com.melbeza.steel.hrd.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melbeza.steel.R;

public class GoodsDetailItemCL extends ConstraintLayout {

    private TextView titleText;
    private TextView contentText;
    private View bottomLine;

    public GoodsDetailItemCL(Context context) {
        super(context);
    }


    public void setTitleAndContent(String titleText,String contentText){
        this.titleText.setText(titleText);
        this.contentText.setText(contentText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.titleText = (TextView)findViewById(R.id.item_title);
        this.contentText = (TextView)findViewById(R.id.item_content);
        this.bottomLine = findViewById(R.id.bottom_line);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden divider takes up no space in the layout.
     */
    public void setBottomLineVisible(boolean visible){
        if(visible){
            this.bottomLine.setVisibility(View.VISIBLE);
        }else{
            this.bottomLine.setVisibility(View.GONE);
        }
    }

    public GoodsDetailItemCL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsDetailItemCL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
