/*
 * Receives the storage permission result for the album flow. A grant opens the album through the
 * dialog that asked; a denial asks PermissionHelper to show a rationale for the storage permission
 * in the stored activity.
 */
package com.melbeza.steel.im.tracking;

import android.Manifest;
import android.app.Activity;

import com.melbeza.steel.libutils.utils.PermissionHelper;

class PermissionCallback implements PermissionHelper.ActionCallback {
    final ImagePicker.ImageChoiceDialog dialog;
    final Activity activity;

    PermissionCallback(ImagePicker.ImageChoiceDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        dialog.openAlbumPicker();
    }

    @Override
    public void onDenied() {
        PermissionHelper.getInstance().showPermissionRationale(activity
                , "为了确保可以正常使用图片功能，星海助手需要申请手机存储权限"
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                ,null);

    }
}
