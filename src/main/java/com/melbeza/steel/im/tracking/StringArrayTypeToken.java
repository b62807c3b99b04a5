/*
 * Gson type token for String[], used by loadSupportedTypes when parsing.
 */
package com.melbeza.steel.im.tracking;

final class StringArrayTypeToken extends com.google.gson.reflect.TypeToken<String[]> {
}
