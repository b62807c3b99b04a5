/*
 * Dialog listener that forwards cancel and confirm to an optional PermissionHelper.ResultCallback.
 * On confirm it first binds the stored activity on the PermissionHelper singleton and then
 * notifies the callback.
 */
package com.melbeza.steel.libutils.utils;

import android.app.Activity;

// package-private，与PermissionHelper#bind()配套使用
class ActivityCallbackAdapter implements DialogBuilder.DialogListener {

    final PermissionHelper helper;
    final Activity activity;
    final PermissionHelper.ResultCallback callback;

    ActivityCallbackAdapter(PermissionHelper helper, Activity activity, PermissionHelper.ResultCallback callback) {
        this.helper = helper;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onConfirm() {
        // Binding comes before the callback, so callback code already sees the activity bound. A
        // null callback still gets the binding.
        PermissionHelper.getInstance().bind(activity);
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
