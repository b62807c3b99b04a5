package com.melbeza.steel.libutils.utils;

import android.app.Activity;

/**
 * 权限被拒绝时弹出带标题与内容的权限对话框。
 */
class TitledDialogCallback implements PermissionHelper.ActionCallback {

    final PermissionHelper helper;
    final Activity activity;
    final String title;
    final String message;

    TitledDialogCallback(PermissionHelper helper, Activity activity, String title, String message) {
        this.helper = helper;
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void onDenied() {
        // Denial opens the permission dialog with the stored title and message and a null last
        // argument. Granting does nothing.
        helper.showPermissionDialog(activity, title, message, null);
    }

    @Override
    public void onGranted() {
        // ignore
    }
}
