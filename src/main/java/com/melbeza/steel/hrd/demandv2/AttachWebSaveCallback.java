package com.melbeza.steel.hrd.demandv2;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

/**
 * AttachWebSaveCallback is a class that implements {@link CommonDialog.ButtonListener}.
 * It is used to register the click event on the confirm button.
 * <p>
 * AttachWebSaveCallback是一个实现了{@link CommonDialog.ButtonListener}的类，主要被用来注册用户
 * 点击“确认”按钮事件的回调方法。
 */
class AttachWebSaveCallback implements CommonDialog.ButtonListener {
    final DemandAttachWebActivity activity;

    AttachWebSaveCallback(DemandAttachWebActivity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // AttachWebSaveCallback methods
    // AttachWebSaveCallback的方法列表。
    // ==============================================================================

    @Override
    public void onConfirm() {
        UmengTracker.trackDeleteAttachment();
        Intent data = new Intent();
        // imageInfo must implement Parcelable or the cast throws. The key must match what the
        // receiving screen reads. The result is set before finish() so it is delivered.
        data.putExtra("demand_attach_info", (Parcelable) activity.imageInfo);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onCancel() {
        // ignore
    }
}
