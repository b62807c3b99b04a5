package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.amap.api.maps.model.AMapGestureListener;

/**
 * Shows the fragment's search button when a map gesture ends (onUp), so the user can search the
 * area just moved to. Every other gesture callback is left empty, and SearchHereClickListener
 * hides the button again.
 */
class MapGestureListener implements AMapGestureListener {
	final FindSupplierMapFragment fragment;

	MapGestureListener(FindSupplierMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDoubleTap(float v, float v2) {
	}

	@Override
	public void onDown(float v, float v2) {
	}

	@Override
	public void onFling(float v, float v2) {
	}

	@Override
	public void onLongPress(float v, float v2) {
	}

	@Override
	public void onMapStable() {
	}

	@Override
	public void onScroll(float v, float v2) {
	}

	@Override
	public void onSingleTap(float v, float v2) {
	}

	@Override
	public void onUp(float v, float v2) {
		fragment.searchButton.setVisibility(View.VISIBLE);
	}
}
