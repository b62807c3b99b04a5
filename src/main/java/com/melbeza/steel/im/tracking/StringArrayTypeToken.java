package com.melbeza.steel.im.tracking;

/**
 * Fixes the String[] type argument that loadSupportedTypes reads back.
 */
final class StringArrayTypeToken extends c.g.c.b.a_2<String[]> {
}
