package com.melbeza.steel.hrd.supplier;

import com.amap.api.maps.AMap;

/**
 * Waits until the map reports it has loaded before calling the fragment's initControls.
 */
class MapLoadedListener implements AMap.OnMapLoadedListener {
	final FindSupplierMapFragment fragment;

	MapLoadedListener(FindSupplierMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMapLoaded() {
		fragment.initControls();
	}
}
