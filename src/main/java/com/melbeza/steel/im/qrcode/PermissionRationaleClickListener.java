/*
 * Handles the OK button of the camera permission rationale dialog by asking the system for the
 * camera permission again.
 */
package com.melbeza.steel.im.qrcode;

import android.content.DialogInterface;

class PermissionRationaleClickListener implements DialogInterface.OnClickListener {
    final ScanQRCodeActivity activity;

    PermissionRationaleClickListener(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestCameraPermission();
    }
}
