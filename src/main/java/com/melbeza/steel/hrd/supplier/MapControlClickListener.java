package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.melbeza.steel.R;

/**
 * Handles the map's on-screen controls by view id: recentring on the user, or animating the camera
 * one zoom step in or out. Clicks on any other id are ignored.
 */
class MapControlClickListener implements View.OnClickListener {
	final FindSupplierMapFragment fragment;

	MapControlClickListener(FindSupplierMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.my_location:
				fragment.moveToMyLocation();
				break;
			case R.id.zoom_in:
				fragment.aMap.animateCamera(CameraUpdateFactory.zoomIn());
				break;
			case R.id.zoom_out:
				fragment.aMap.animateCamera(CameraUpdateFactory.zoomOut());
				break;
		}
	}
}
