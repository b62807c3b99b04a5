package com.melbeza.steel.libutils.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 卡片形式的视图基类，与 BaseCardView 相同
 */
public abstract class BaseOverlayView extends BaseCardView {

    public BaseOverlayView(Context context) {
        super(context);
    }

    public BaseOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
