package com.melbeza.steel.libview.pickerview.listener;

/**
 * 与 OnDismissListener 相同
 */
public interface OnPickerDismissListener extends OnDismissListener {
}
