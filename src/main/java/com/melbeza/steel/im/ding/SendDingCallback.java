/*
 * Finishes a DING send request. Every outcome first dismisses the progress dialog. Success also
 * records a tracking event, returns RESULT_OK to the caller, closes the page and shows a success
 * toast.
 */
package com.melbeza.steel.im.ding;

import android.app.Activity;
import android.app.Dialog;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

class SendDingCallback extends ResultCallback<BaseModelIM<String>, String> {
    final SendDingClickListener outer;

    private final Dialog dialog;

    SendDingCallback(SendDingClickListener outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onReqFailure(String code, String msg, String data) {
        dialog.cancel();
        // A request failure with code 3006 also closes the page, and the base class then handles
        // the failure as usual.
        if ("3006".equals(code)) {
            outer.activity.finish();
        }
        super.onReqFailure(code, msg, data);
    }

    @Override
    public void onFail(String code, String message) {
        dialog.cancel();
        super.onFail(code, message);
    }

    @Override
    public void onSuccess(String result) {
        dialog.cancel();
        UmengTracker.trackDingSendSuccess();
        outer.activity.setResult(Activity.RESULT_OK);
        outer.activity.finish();
        // The toast is shown after finish is called, still using the finishing activity as its
        // context.
        ToastUtils.showToastOnce(outer.activity,
                outer.activity.getResources().getString(R.string.send_success));
    }
}
