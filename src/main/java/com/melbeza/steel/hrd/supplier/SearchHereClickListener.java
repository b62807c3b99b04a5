package com.melbeza.steel.hrd.supplier;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;

/**
 * On a click, hides the search button and reports the map point under screen pixel (half width,
 * half width), with a search radius, to the fragment's callback.
 */
class SearchHereClickListener implements View.OnClickListener {
	final FindSupplierMapFragment fragment;

	SearchHereClickListener(FindSupplierMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.searchButton.setVisibility(View.GONE);
		int midWidth = fragment.mapView.getWidth() / 2;
		// Both coordinates use half the view width; for a 1080-pixel-wide view the centre point is
		// (540, 540).
		Point point = new Point(midWidth, midWidth);
		Projection projection = fragment.aMap.getProjection();
		LatLng latLng = projection.fromScreenLocation(point);

		point = new Point(0, midWidth);
		LatLng latLngLeft = fragment.aMap.getProjection().fromScreenLocation(point);
		// The radius is the ground distance from that point to the left edge on the same row, for
		// example (540, 540) to (0, 540).
		float radius = AMapUtils.calculateLineDistance(latLng, latLngLeft);
		if (latLng != null) {
			// The callback takes longitude first, then latitude.
			fragment.callback.onCameraChanged(latLng.longitude, latLng.latitude, radius);
		}
	}
}
