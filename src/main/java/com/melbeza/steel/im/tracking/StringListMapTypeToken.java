/*
 * Gson type token for Map<String, List<String>>, used by loadBuyerShapeMap.
 */
package com.melbeza.steel.im.tracking;

import java.util.List;
import java.util.Map;

final class StringListMapTypeToken extends com.google.gson.reflect.TypeToken<Map<String, List<String>>> {
}
