package com.melbeza.steel.libview.picker;

/**
 * 选择器回调的容器
 */
public interface ObjectCallbackHolder {

    /** 接收一个值（选中项、选择器等） */
    interface ValueAction extends com.melbeza.steel.libview.a.c.ValueAction {
    }
}
