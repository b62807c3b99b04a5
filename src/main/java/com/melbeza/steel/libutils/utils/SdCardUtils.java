package com.melbeza.steel.libutils.utils;

/**
 * 与 FileUtils 相同
 */
public class SdCardUtils extends FileUtils {
}
