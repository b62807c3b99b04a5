package com.melbeza.steel.libutils.utils;

import com.melbeza.steel.libutils.net.SimpleResultCallback;

/**
 * 与 SimpleResultCallback 相同
 */
public abstract class SimpleCallback<R> extends SimpleResultCallback<R> {
}
