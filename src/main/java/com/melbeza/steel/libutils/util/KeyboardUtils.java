package com.melbeza.steel.libutils.util;

/**
 * 与 libutils.utils.KeyboardUtils 相同
 */
public class KeyboardUtils extends com.melbeza.steel.libutils.utils.KeyboardUtils {
}
