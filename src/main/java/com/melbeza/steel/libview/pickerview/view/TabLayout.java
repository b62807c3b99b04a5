package com.melbeza.steel.libview.pickerview.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标签栏，在 Material TabLayout 上增加隐藏指示线
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 隐藏选中标签下的指示线 */
    public void setHideLine(boolean hide) {
        setSelectedTabIndicatorHeight(hide ? 0 : (int) (2 * getResources().getDisplayMetrics().density));
    }
}
