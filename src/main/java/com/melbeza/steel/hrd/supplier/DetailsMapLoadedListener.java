/*
 * Calls the activity's control setup only after the map reports that it has finished loading, so
 * the controls are set up on a loaded map.
 */
package com.melbeza.steel.hrd.supplier;

import com.amap.api.maps.AMap;

class DetailsMapLoadedListener implements AMap.OnMapLoadedListener {
    /**
     * Activity reference
     */
    final SupplierDetailsMapActivity activity;

    DetailsMapLoadedListener(SupplierDetailsMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.setupControls();
    }
}
