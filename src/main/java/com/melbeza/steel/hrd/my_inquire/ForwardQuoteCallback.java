/*
 * Handles the result of a forward request. Failure shows a one-time failure toast. Success shows a
 * one-time success toast and then runs the optional success callback.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

class ForwardQuoteCallback extends ResultCallback<BaseModelIM<String>, String> {
    final InquireInfoAndQuoteActivity activity;
    final InquireInfoAndQuoteActivity.SuccessCallback callback;

    ForwardQuoteCallback(InquireInfoAndQuoteActivity activity, InquireInfoAndQuoteActivity.SuccessCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFail(String s, String s1) {
        // The toast's context is the held activity's own activity field.
        ToastUtils.showToastOnce(activity.activity, "转发失败");
    }

    @Override
    public void onSuccess(String s) {
        ToastUtils.showToastOnce(activity.activity, "转发成功，询价单已设置为公开询价");

        // A null callback is skipped, so only the toast appears.
        if (callback != null) callback.onSuccess();
    }
}
