/*
 * Layout that inflates a text label and a progress image and switches between them by status
 * string. "loading", in any case, shows an animated progress drawable and hides the text. Any
 * other value, null included, removes the image and shows the text. The text, colour and size
 * setters go straight to the label.
 */
package com.melbeza.steel.im.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.steel.R;

/**
 * 新起一个View来作为提供进度动画的组件
 */
public class RefuseItemBt extends RelativeLayout {
    public static final String STATUS_LOADING = "loading";
    public static final String STATUS_COMPLETE = "complete";
    public static final String STATUS_ORIGINAL = "original";


    TextView textView;
    ImageView progressView;

    public RefuseItemBt(Context context) {
        super(context);
        initView();
    }

    public RefuseItemBt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefuseItemBt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView(){
        // The inflated layout is attached to this view, so the lookups below find its tv and
        // progress children.
        LayoutInflater.from(getContext()).inflate(R.layout.refuse_item_bt_layout, this, true);
        textView = (TextView) findViewById(R.id.tv);
        progressView = (ImageView) findViewById(R.id.progress);
    }


    public void setStatus(String status){
        if(STATUS_LOADING.equalsIgnoreCase(status)){
            progressView.setImageResource(R.drawable.loading_small_animation);
            // The cast requires the loading resource to be an animation-list, and the null check
            // covers a missing drawable.
            AnimationDrawable anim = (AnimationDrawable)progressView.getDrawable();
            if (anim != null ) {
                anim.start();
            }
            //显示动画，隐藏文字
            textView.setVisibility(GONE);
        }else{
            // Resource id 0 removes the progress drawable from the image view.
            progressView.setImageResource(0);
            textView.setVisibility(VISIBLE);
        }
    }

    public void setText(String tip){
        textView.setText(tip);
    }

    public void setTextColor(int color){
        textView.setTextColor(color);
    }

    public void setTextSize(int size){
        // The size is taken in sp, so it scales with the user's font setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }

}
