/*
 * Permission callback for a ChatRecordBar: a grant needs no work, and a denial asks again for
 * audio-recording permission through the bar's activity.
 */
package com.melbeza.steel.im.widget;

import android.Manifest;
import android.app.Activity;

import com.melbeza.steel.libutils.utils.PermissionHelper;

class PermissionCallback implements PermissionHelper.ActionCallback {
    final ChatRecordBar owner;

    PermissionCallback(ChatRecordBar bar) {
        owner = bar;
    }

    @Override
    public void onGranted() {
    }

    @Override
    public void onDenied() {
        // The cast requires the bar's activity to be an Activity instance, and no request callback
        // is passed.
        PermissionHelper.getInstance().requestPermission((Activity) owner.activity, Manifest.permission.RECORD_AUDIO, (PermissionHelper.RequestCallback) null);
    }
}
