/*
 * Handles the reply to the fast-reject request. On a true result it broadcasts a local
 * page-refresh action, closes the dialog, and reports success to the listener, or shows a toast
 * when there is none. Any other result, or a failed call, reports failure.
 */
package com.melbeza.steel.finance;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

final class CreditCancelCallback extends SimpleResultCallback<Boolean> {
    final Context context;
    final Dialog dialog;
    final CreditApplyHelper.ApplyResultListener callback;

    CreditCancelCallback(Context context, Dialog dialog, CreditApplyHelper
            .ApplyResultListener callback) {
        this.context = context;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Boolean result) {
        // The null check comes first so a null body counts as failure rather than throwing while
        // unboxing.
        if (result != null && result) {

            Intent broadCastIntent = new Intent("melbeza.intent.action_refresh_page");

            // Only receivers registered with LocalBroadcastManager for this action inside the same
            // app receive it.
            LocalBroadcastManager.getInstance(context).sendBroadcast(broadCastIntent);

            DialogUtils.closeDialog(dialog);

            // The toast is a fallback used only when no listener was given; when there is a
            // listener, it owns the user feedback.
            if (callback != null) {
                callback.onSuccess();
            } else {
                ToastUtils.showToastOnce(MelbezaBaseApplication.instance, "\u53d6\u6d88\u5f00\u901a\u6210\u529f");
            }
        } else {
            if (callback != null) {
                callback.onFailure();
            } else {
                ToastUtils.showToastOnce(MelbezaBaseApplication.instance, "");
            }
        }
    }

    @Override
    public void onFail(String msg, Boolean error) {
        // Unlike onSuccess, a failed call shows no fallback toast when the listener is null; only
        // the base handling runs.
        super.onFail(msg, error);

        if (callback != null) {
            callback.onFailure();
        }
    }
}
