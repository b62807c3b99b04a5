/*
 * Handles a storage-permission check for viewing received images and voice: grant needs no action
 * here, while denial requests write-external-storage again with a rationale and a
 * PermissionDismissCallback for the result.
 */
package com.melbeza.steel.im.chat;

import android.Manifest;

import com.melbeza.steel.libutils.utils.PermissionHelper;

class ImageStoragePermissionCallback implements PermissionHelper.ActionCallback {
    final ChatActivity activity;

    ImageStoragePermissionCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {

    }

    @Override
    public void onDenied() {
        String rationale = "为了确保已接收到的图片，语音等内容可以正常浏览，示例应用需要申请手机存储权限";
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        PermissionHelper.getInstance().requestWithRationale(activity, rationale, permission, new PermissionDismissCallback(this));
    }
}
