/*
 * After CALL_PHONE is granted, dials the number shown in phoneNumView with ACTION_CALL. If the
 * call throws a SecurityException, it asks for the permission again with a null callback, so
 * nothing dials after that grant. A denial does nothing.
 */
package com.melbeza.steel.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.melbeza.steel.libutils.utils.PermissionHelper;

class CallPermissionListener implements PermissionHelper.ActionCallback {
    final BindAlipayActivity activity;

    CallPermissionListener(BindAlipayActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onGranted() {
        try {
            // The displayed text is used as is after "tel:", e.g. text 12345 gives tel:12345.
            Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.phoneNumView.getText()));
            activity.startActivity(call);
        } catch (SecurityException e) {
            PermissionHelper.getInstance().requestPermission((Activity) activity, Manifest.permission.CALL_PHONE, (PermissionHelper.PermissionCallback) null);
            e.printStackTrace();
        }
    }

    @Override
    public void onDenied() {
    }
}
