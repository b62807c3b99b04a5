/*
 * Continues CameraHelper's permission chain after the storage prompt. A grant moves on to the
 * camera permission check through openCameraWithPermission. A denial asks again with a rationale
 * message and no callback, so the camera is not opened from here.
 */
package com.melbeza.steel.photoalbum.presenter;

import android.Manifest;
import android.app.Activity;

import com.melbeza.steel.libutils.utils.PermissionHelper;

class StoragePermissionCallback implements PermissionHelper.ActionCallback {
    final CameraHelper owner;
    final Activity activity;
    final int requestCode;


    StoragePermissionCallback(CameraHelper owner, Activity activity, int requestCode) {
        this.owner = owner;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onGranted() {
        owner.openCameraWithPermission(activity, requestCode);

    }

    @Override
    public void onDenied() {
        PermissionHelper.getInstance().requestPermissionWithRationale(activity, "为了确保可以正常使用图片功能，本应用需要申请手机存储权限", Manifest.permission.WRITE_EXTERNAL_STORAGE, null);

    }
}
