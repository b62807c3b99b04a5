/*
 * Receives the outcome of a permission request: on grant it starts the activity's inviteHelper,
 * and on denial it does nothing.
 */
package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.libutils.utils.PermissionHelper;

class LocationPermissionListener implements PermissionHelper.ActionCallback {
    /**
     * Activity reference
     */
    final FindSupplierActivity activity;

    LocationPermissionListener(FindSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.inviteHelper.start();
    }

    @Override
    public void onDenied() {
    }
}
