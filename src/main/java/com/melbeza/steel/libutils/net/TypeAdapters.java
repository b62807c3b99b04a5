/*
 * Holds one shared instance of each lenient adapter so callers can register them with Gson without
 * reaching the package-private classes.
 */
package com.melbeza.steel.libutils.net;

import com.google.gson.TypeAdapter;

/**
 * Type adapters for basic types.
 */
public class TypeAdapters {
    public static final TypeAdapter<Boolean> booleanAdapter = new BooleanAdapter();
    public static final TypeAdapter<Integer> integerAdapter = new IntegerAdapter();
    public static final TypeAdapter<Long> longAdapter = new LongAdapter();
    public static final TypeAdapter<String> stringAdapter = new StringAdapter();
}
