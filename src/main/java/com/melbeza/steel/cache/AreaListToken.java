/*
 * Gson type token for a single list of area data beans, keeping a reference to its owning loader.
 */
package com.melbeza.steel.cache;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.hrd.demand.model.AreaInfo;

import java.util.List;

class AreaListToken extends TypeToken<List<AreaInfo.AreaDataBean>> {
    final AreaDataLoader owner;

    AreaListToken(AreaDataLoader owner) {
        this.owner = owner;
    }
}
