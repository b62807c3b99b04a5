/*
 * Gson type token for a list of lists of area data beans, keeping a reference to its loader.
 */
package com.melbeza.steel.cache;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.hrd.demand.model.AreaInfo;

import java.util.List;

class AreaGridToken extends TypeToken<List<List<AreaInfo.AreaDataBean>>> {
    final AreaDataLoader owner;

    AreaGridToken(AreaDataLoader owner) {
        this.owner = owner;
    }
}
