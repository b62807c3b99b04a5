package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.libutils.utils.PermissionHelper;

class SupplierDetailsPermissionCallback implements PermissionHelper.ActionCallback {
    final SupplierDetailsActivity supplierDetailsActivity;

    SupplierDetailsPermissionCallback(SupplierDetailsActivity activity) {
        supplierDetailsActivity = activity;
    }

    @Override
    public void onGranted() {
        supplierDetailsActivity.locationHelper.start();
    }

    /**
     * Denial does nothing here: locating starts only after the permission is granted.
     */
    @Override
    public void onDenied() {

    }
}
