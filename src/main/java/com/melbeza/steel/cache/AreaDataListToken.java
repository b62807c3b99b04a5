/*
 * Gson type token for a flat list of area data beans, holding a reference to its loader.
 */
package com.melbeza.steel.cache;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.hrd.demand.model.AreaInfo;

import java.util.List;

class AreaDataListToken extends TypeToken<List<AreaInfo.AreaDataBean>> {
    final AreaDataLoader owner;

    AreaDataListToken(AreaDataLoader owner) {
        this.owner = owner;
    }
}
