package com.melbeza.steel.im.tracking;

import java.util.List;

/**
 * Fixes the List<String> type argument that loadBuyerShapes reads back.
 */
final class StringListTypeToken extends c.g.c.b.a_2<List<String>> {
}
