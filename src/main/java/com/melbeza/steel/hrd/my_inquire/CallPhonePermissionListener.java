/*
 * Permission result handler for a phone call: on grant it dials the number held by its
 * CallPhoneListener, and on denial it asks for CALL_PHONE again.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.Manifest;
import android.app.Activity;

import com.melbeza.steel.libutils.utils.PermissionHelper;

class CallPhonePermissionListener implements PermissionHelper.ActionCallback {
    final CallPhoneListener holder;

    CallPhonePermissionListener(CallPhoneListener holder) {
        this.holder = holder;
    }

    @Override
    public void onGranted() {
        try {
            holder.activity.dialPhone(holder.phoneNumber);
        } catch (SecurityException e) {
            // If dialing still throws SecurityException, the permission is requested again with a
            // null callback, so a later grant does not redial by itself.
            PermissionHelper.getInstance().requestPermission((Activity) holder.activity, Manifest.permission.CALL_PHONE, (PermissionHelper.RequestCallback) null);
            e.printStackTrace();
        }
    }

    @Override
    public void onDenied() {
        // A denial re-requests the permission with no callback; the user must tap call again after
        // granting.
        PermissionHelper.getInstance().requestPermission((Activity) holder.activity, Manifest.permission.CALL_PHONE, (PermissionHelper.RequestCallback) null);
    }
}
