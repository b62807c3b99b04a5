package com.melbeza.steel.im.mine;

import com.melbeza.steel.libutils.utils.PermissionHelper;

/**
 * 打开相册前的存储权限：允许后打开相册，可选 count 张。
 */
class AlbumPermissionCallback implements PermissionHelper.ActionCallback {
    final MineQuoteResourceEditActivity activity;
    final int count;

    AlbumPermissionCallback(MineQuoteResourceEditActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void onGranted() {
        activity.openAlbum(count);
    }

    /**
     * Without the permission the album stays closed.
     */
    @Override
    public void onDenied() {
    }
}
