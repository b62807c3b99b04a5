/*
 * When the map finishes loading, tells the map fragment to inflate its on-map controls, so they
 * appear only once the map is ready.
 */
package com.melbeza.steel.hrd.invite_supplier;

import com.amap.api.maps.AMap;

class MapLoadedListener implements AMap.OnMapLoadedListener {

    final SupplierMapFragment fragment;

    MapLoadedListener(SupplierMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapLoaded() {
        fragment.inflateControls();
    }
}
