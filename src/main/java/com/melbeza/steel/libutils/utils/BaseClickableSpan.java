package com.melbeza.steel.libutils.utils;

/**
 * 无下划线的可点击文字，与 ColoredClickableSpan 相同
 */
public abstract class BaseClickableSpan extends ColoredClickableSpan {
}
