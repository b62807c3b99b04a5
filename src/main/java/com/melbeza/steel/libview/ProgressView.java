package com.melbeza.steel.libview;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 加载中的图片控件：显示时播放可动画的图片，隐藏时停止
 */
public class ProgressView extends AppCompatImageView {

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (getDrawable() instanceof Animatable) {
            if (visibility == VISIBLE) {
                ((Animatable) getDrawable()).start();
            } else {
                ((Animatable) getDrawable()).stop();
            }
        }
    }
}
