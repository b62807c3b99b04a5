/*
 * Result callback sent with the storage-permission rationale request; confirm and cancel are both
 * empty, so the user's choice has no effect here.
 */
package com.melbeza.steel.im.chat;

import com.melbeza.steel.libutils.utils.PermissionHelper;

class PermissionDismissCallback implements PermissionHelper.ResultCallback {
    final ImageStoragePermissionCallback menu;

    PermissionDismissCallback(ImageStoragePermissionCallback menu) {
        this.menu = menu;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
