package com.melbeza.steel.libutils.util;

/**
 * 与 libutils.utils.DialogUtils 相同
 */
public class DialogUtils extends com.melbeza.steel.libutils.utils.DialogUtils {
}
