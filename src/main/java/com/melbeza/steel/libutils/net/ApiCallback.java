package com.melbeza.steel.libutils.net;

/**
 * 与 SimpleResultCallback 相同：data 为 T 的统一返回结构的回调
 */
public abstract class ApiCallback<T> extends SimpleResultCallback<T> {
}
