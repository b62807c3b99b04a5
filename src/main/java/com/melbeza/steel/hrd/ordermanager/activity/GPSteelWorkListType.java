/*
 * Gson type token that captures the generic type List<GPSteelWorkModel>, so a JSON array can be
 * parsed back into that list type.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.hrd.ordermanager.model.GPSteelWorkModel;

import java.util.List;

class GPSteelWorkListType extends TypeToken<List<GPSteelWorkModel>> {

    final GPOrderHallActivity activity;

    GPSteelWorkListType(GPOrderHallActivity context) {
        activity = context;
    }
}
