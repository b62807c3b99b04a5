/*
 * Receives the CALL_PHONE permission result for one number and activity. A grant places the call
 * through PhoneCallHelper.callPhone; a denial asks for the permission again.
 */
package com.melbeza.steel.cache;

import android.Manifest;
import android.app.Activity;

import com.melbeza.steel.libutils.utils.PermissionHelper;

final class PhonePermissionCallback implements PermissionHelper.ActionCallback {

    final String phoneNumber;
    final Activity activity;

    PhonePermissionCallback(String phoneNumber, Activity activity) {
        this.phoneNumber = phoneNumber;
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        try {
            PhoneCallHelper.callPhone(phoneNumber, activity);
        } catch (SecurityException e) {
            // The repeat request is made with a null callback, so it carries no action to run
            // afterwards.
            PermissionHelper.getInstance().requestPermission(activity, Manifest.permission.CALL_PHONE, (PermissionHelper.ActionCallback) null);
            e.printStackTrace();
        }
    }

    @Override
    public void onDenied() {
        PermissionHelper.getInstance().requestPermission(activity, Manifest.permission.CALL_PHONE, (PermissionHelper.ActionCallback) null);
    }
}
