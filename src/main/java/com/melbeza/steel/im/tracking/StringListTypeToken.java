/*
 * Gson type token for List<String>, used by loadBuyerShapes when parsing.
 */
package com.melbeza.steel.im.tracking;

import java.util.List;

final class StringListTypeToken extends com.google.gson.reflect.TypeToken<List<String>> {
}
