package com.melbeza.steel.libview.pickerview.listener;

/**
 * 选择器关闭，参数为选择器本身
 */
public interface OnDismissListener {
    void onDismiss(Object picker);
}
