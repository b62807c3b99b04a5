/*
 * Resumes CameraHelper's launch once the camera permission is answered. A grant starts
 * launchCamera with the saved activity and request code. A denial asks again for the camera
 * permission with a null listener, so this class does nothing with the second answer.
 */
package com.melbeza.steel.photoalbum.presenter;

import android.Manifest;
import android.app.Activity;

import com.melbeza.steel.libutils.utils.PermissionHelper;

class CameraPermissionCallback implements PermissionHelper.ActionCallback{
    final CameraHelper owner;
    final Activity activity;
    final int requestCode;


    CameraPermissionCallback(CameraHelper owner, Activity activity, int requestCode) {
        this.owner = owner;
        this.activity = activity;
        this.requestCode = requestCode;
    }
    @Override
    public void onGranted() {
        owner.launchCamera(activity, requestCode);
    }

    @Override
    public void onDenied() {
        PermissionHelper.getInstance().requestPermissionWithListener(activity, Manifest.permission.CAMERA, (PermissionHelper.PermissionListener) null);
    }
}
