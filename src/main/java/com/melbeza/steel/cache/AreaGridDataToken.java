/*
 * Gson type token for a two-level nested list of area data beans, holding a reference to its
 * loader.
 */
package com.melbeza.steel.cache;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.hrd.demand.model.AreaInfo;

import java.util.List;

class AreaGridDataToken extends TypeToken<List<List<AreaInfo.AreaDataBean>>> {
    final AreaDataLoader owner;

    AreaGridDataToken(AreaDataLoader owner) {
        this.owner = owner;
    }
}
