/*
 * A Gson TypeToken subclass that keeps the generic type List<GPSteelWorkModel> at runtime, and
 * also holds the activity.
 */
package com.melbeza.steel.hrd.demand;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.hrd.ordermanager.model.GPSteelWorkModel;

import java.util.List;

class SearchResultCallback extends TypeToken<List<GPSteelWorkModel>> {

    final GrabOrderSearchResultActivity activity;

    SearchResultCallback(GrabOrderSearchResultActivity activity) {
        this.activity = activity;
    }
}
