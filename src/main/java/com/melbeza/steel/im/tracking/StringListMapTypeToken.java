package com.melbeza.steel.im.tracking;

import java.util.List;
import java.util.Map;

/**
 * Fixes the Map<String, List<String>> type argument that loadBuyerShapeMap reads back.
 */
final class StringListMapTypeToken extends c.g.c.b.a_2<Map<String, List<String>>> {
}
