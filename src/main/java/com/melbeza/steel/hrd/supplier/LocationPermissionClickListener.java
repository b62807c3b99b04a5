package com.melbeza.steel.hrd.supplier;

import android.Manifest;
import android.view.View;

import com.melbeza.steel.libutils.utils.PermissionHelper;

/**
 * Asks for the location permission from the header hint; a grant starts locating.
 */
class LocationPermissionClickListener implements View.OnClickListener {
    final FindSupplierActivity activity;

    LocationPermissionClickListener(FindSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PermissionHelper.getInstance().requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new LocationPermissionListener(activity));
    }
}
