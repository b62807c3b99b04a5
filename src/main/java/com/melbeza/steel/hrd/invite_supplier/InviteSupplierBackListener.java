/*
 * Permission callback for the invite-supplier screen: once the requested permission is granted, it
 * starts the activity's location helper again; a denial is ignored.
 */
package com.melbeza.steel.hrd.invite_supplier;

import com.melbeza.steel.libutils.utils.PermissionHelper;

/**
 * 重新获取位置信息
 */
class InviteSupplierBackListener implements PermissionHelper.ActionCallback {

    final InviteSupplierActivity activity;

    InviteSupplierBackListener(InviteSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.locationHelper.start();
    }

    @Override
    public void onDenied() {

    }
}
