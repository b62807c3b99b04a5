package com.melbeza.steel.libutils.view;

/**
 * 可切换编辑状态的控件
 */
public interface Editable2 {
    void setInEditable(boolean editable);
}
