package com.melbeza.steel.libutils.utils;

/**
 * 空占位类。
 */
@SuppressWarnings({"ClassHasNoToStringMethod", "ClassNameSameAsAncestorName"})
public class EmptyPlaceholder { }
