package com.melbeza.steel.libview.pickerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 滚轮选择控件
 */
public class WheelView extends NumberPicker {

    /** 联动选择器中前两级的选中位置变化 */
    public interface OnItemSelectedListener {
        void onItemSelected(int opt1, int opt2);
    }

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
