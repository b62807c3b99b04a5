package com.melbeza.steel.libutils.utils;

/**
 * 与 DialogUtils 相同
 */
public class DialogHelper extends DialogUtils {
}
