package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.libutils.utils.PermissionHelper;

class SupplierDetailsPermissionCallback implements PermissionHelper.ActionCallback {
    final SupplierDetailsActivity supplierDetailsActivity;

    SupplierDetailsPermissionCallback(SupplierDetailsActivity activity) {
        supplierDetailsActivity = activity;
    }

    @Override
    public void onGranted() {
        supplierDetailsActivity.permissionTask.execute();
    }

    /**
     * Denial does nothing here: permissionTask runs only after the permission is granted.
     */
    @Override
    public void onDenied() {

    }
}
