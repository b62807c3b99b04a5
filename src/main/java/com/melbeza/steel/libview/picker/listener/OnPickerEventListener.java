package com.melbeza.steel.libview.picker.listener;

/**
 * 选择器事件
 */
public interface OnPickerEventListener {
    void onEvent(Object object);
}
