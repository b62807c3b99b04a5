/*
 * Gson type token that keeps the ArrayList<SteelWorkInfo> element type available at run time for
 * parsing such lists.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;

import java.util.ArrayList;

class SteelWorkListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<SteelWorkInfo>> {
    final SelectSteelworksActivity activity;

    SteelWorkListTypeToken(SelectSteelworksActivity a_) {
        super();
        activity = a_;
    }
}
