package com.melbeza.steel.libview.tree.adapter;

/**
 * TreeAdapter 的显示方式
 */
public enum TreeShowType {
    /**
     * 点击可展开项时展开或收起它的子项
     */
    SHOW_EXPAND
}
