package com.melbeza.steel.cache;

import java.util.List;

/**
 * Subclassing keeps List<String> available at runtime as the superclass type argument.
 */
class FactoryListTypeToken extends c.g.c.b.a_2<List<String>> {
    final SteelFactoryCache owner;

    FactoryListTypeToken(final SteelFactoryCache owner) {
        this.owner = owner;
    }
}
