/*
 * Gson type token for a list of lists of lists of area data beans, with a reference to its loader.
 */
package com.melbeza.steel.cache;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.hrd.demand.model.AreaInfo;

import java.util.List;

class AreaCubeToken extends TypeToken<List<List<List<AreaInfo.AreaDataBean>>>> {
    final AreaDataLoader owner;

    AreaCubeToken(AreaDataLoader owner) {
        this.owner = owner;
    }
}
