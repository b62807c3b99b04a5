/*
 * Permission result handler that opens the album for a stored position once access is granted.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libutils.utils.PermissionHelper;

class ImageRemoveListener implements PermissionHelper.ActionCallback {
    final int position;
    final OrderBillCommitActivity activity;

    ImageRemoveListener(OrderBillCommitActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onGranted() {
        // A denial does nothing, so the album only opens after a grant.
        activity.openAlbum(position);
    }

    @Override
    public void onDenied() { }
}
