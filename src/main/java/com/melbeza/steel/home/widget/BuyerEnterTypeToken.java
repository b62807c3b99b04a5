/*
 * TypeToken subclass whose getType gives Gson the generic list of HomeBuyMainEnterInfo for parsing
 * cached JSON.
 */
package com.melbeza.steel.home.widget;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.home.model.HomeBuyMainEnterInfo;

import java.util.List;

class BuyerEnterTypeToken extends TypeToken<List<HomeBuyMainEnterInfo>> {

    final BuyerMainEnterFragment owner;

    BuyerEnterTypeToken(BuyerMainEnterFragment fragment) {
        this.owner = fragment;
    }
}
