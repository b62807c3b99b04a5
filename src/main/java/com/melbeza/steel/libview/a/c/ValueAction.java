package com.melbeza.steel.libview.a.c;

/**
 * 对view操作传参
 */
public interface ValueAction {
    /**
     * @param value 参数值
     */
    void apply(Object value);
}
