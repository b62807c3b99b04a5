package com.melbeza.steel.libview.callback;

/**
 * 与 libview.picker.ObjectCallbackHolder 相同
 */
public interface ObjectCallbackHolder extends com.melbeza.steel.libview.picker.ObjectCallbackHolder {
}
