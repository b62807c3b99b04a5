package com.melbeza.steel.hrd.supplier;

import com.amap.api.maps.AMap;

class MapLoadedListener2 implements AMap.OnMapLoadedListener {
    /**
     * Activity reference
     */
    final SupplierDetailsMapActivity activity;

    MapLoadedListener2(SupplierDetailsMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        // Controls are set up only after the map reports that it has loaded.
        activity.setupControls();
    }
}
