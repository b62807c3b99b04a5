/*
 * Captures the List<String> generic type so Gson can deserialize the bundled factory JSON.
 */
package com.melbeza.steel.cache;

import java.util.List;

class FactoryListTypeToken extends com.google.gson.reflect.TypeToken<List<String>> {
    final SteelFactoryCache owner;

    FactoryListTypeToken(final SteelFactoryCache owner) {
        this.owner = owner;
    }
}
