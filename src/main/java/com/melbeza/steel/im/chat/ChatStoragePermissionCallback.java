/*
 * Reacts to the outcome of a storage-permission check for ChatActivity. On grant it opens the
 * photo album, and on denial it asks again for write-external-storage with a rationale about
 * sending pictures.
 */
package com.melbeza.steel.im.chat;

import android.Manifest;

import com.melbeza.steel.libutils.utils.PermissionHelper;

class ChatStoragePermissionCallback implements PermissionHelper.ActionCallback {
    final ChatActivity activity;

    ChatStoragePermissionCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.openPhotoAlbum();
    }

    @Override
    public void onDenied() {
        String rationale = "为了确保可以正常发送图片，示例应用需要申请手机存储权限";
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // No result callback is passed, so this class gets no further call whatever the user
        // picks.
        PermissionHelper.getInstance().requestWithRationale(activity, rationale, permission, null);
    }
}
