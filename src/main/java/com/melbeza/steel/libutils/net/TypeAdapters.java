package com.melbeza.steel.libutils.net;

import c.g.c.L;

/**
 * Type adapters for basic types.
 */
public class TypeAdapters {
    public static final L<Boolean> booleanAdapter = new BooleanAdapter();
    public static final L<Integer> integerAdapter = new IntegerAdapter();
    public static final L<Long> longAdapter = new LongAdapter();
    public static final L<String> stringAdapter = new StringAdapter();
}
