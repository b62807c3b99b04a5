package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.libutils.utils.PermissionHelper;

/**
 * Carries the requested photo count through the permission prompt, so the album opens with that
 * limit once access is allowed.
 */
class SupplementPermissionRequest implements PermissionHelper.ActionCallback {
    final int count;
    final DemandOrderSupplementActivity activity;

    SupplementPermissionRequest(DemandOrderSupplementActivity demandOrderSupplementActivity, int i) {
        this.activity = demandOrderSupplementActivity;
        this.count = i;
    }

    @Override
    public void onGranted() {
        this.activity.openPhotoAlbum(this.count);
    }

    @Override
    public void onDenied() {
        // On denial the storage permission is requested again with a rationale text; the album
        // opens if that second request is allowed.
        PermissionHelper.getInstance().requestPermission(this.activity, "为了确保可以正常使用图片功能，采钢宝需要申请手机存储权限", "android.permission.WRITE_EXTERNAL_STORAGE", new PermissionHelper.ActionCallback() {
            @Override
            public void onGranted() {
                activity.openPhotoAlbum(count);
            }

            @Override
            public void onDenied() {
            }
        });
    }
}
