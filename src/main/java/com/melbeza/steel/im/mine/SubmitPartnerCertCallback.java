/*
 * Retrofit result callback for a partner certificate submission. Every outcome first dismisses the
 * loading dialog; success then shows a toast and calls postDelayedInit, while a server failure and
 * a network failure each show their own retry toast.
 */
package com.melbeza.steel.im.mine;

import android.app.Dialog;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;

import retrofit2.Call;

class SubmitPartnerCertCallback extends ResultCallback<BaseModelIM<Object>, Object> {

    final SubmitPartnerCertificateActivity activity;
    final Dialog loadingDialog;
    final Call call;

    SubmitPartnerCertCallback(SubmitPartnerCertificateActivity activity, Dialog loadingDialog, Call call) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.call = call;
    }

    @Override
    public void onFail(String errorMessage, Object response) {
        DialogUtils.dismissDialog(loadingDialog);
        // A cancelled request ends silently; the dialog is already gone because the dismissal
        // comes before this check.
        if (call.isCanceled()) {
            return;
        }
        activity.showToast(R.string.submit_failure_and_try_again_later);
    }

    @Override
    public void onFailure(Call<BaseModelIM<Object>> call, Throwable t) {
        DialogUtils.dismissDialog(loadingDialog);
        // Here call is the method parameter, which shadows the stored field, unlike onFail.
        if (call.isCanceled()) {
            return;
        }
        activity.showToast(R.string.network_exception_and_try_again_later);
    }

    @Override
    public void onSuccess(Object object) {
        DialogUtils.dismissDialog(loadingDialog);
        activity.showToast(R.string.submit_success);
        activity.postDelayedInit();
    }
}
