package com.melbeza.steel.im.mine;

import com.melbeza.steel.libutils.utils.PermissionHelper;

/**
 * 选文件前的存储权限：允许后再去选文件。
 */
class PermissionCallback implements PermissionHelper.ActionCallback {
    final MineQuoteResourceEditActivity activity;

    PermissionCallback(MineQuoteResourceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.pickFile();
    }

    /**
     * Without the permission nothing is picked.
     */
    @Override
    public void onDenied() {
    }
}
