/*
 * Handles the result of saving a company display name. In both onFailure and onResponse the
 * progress dialog is dismissed before the superclass sees the call. A successful result calls the
 * activity's onModifySuccess, and a request failure shows the returned info as a short centered
 * toast.
 */
package com.melbeza.steel.im.mine;

import android.app.Dialog;
import android.widget.Toast;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

class DisplayNameSaveCallback extends SimpleResultCallback<String> {
    final ModifyCompanyDisplayNameActivity activity;
    final Dialog progressDialog;

    DisplayNameSaveCallback(ModifyCompanyDisplayNameActivity activity, Dialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    /**
     * Does nothing when no dialog was given or it is already closed, so either callback can call
     * it without checking first.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            DialogUtils.dismissDialog(progressDialog);
        }
    }

    @Override
    public void onFailure(Call<BaseModelIM<String>> call, Throwable t) {
        dismissProgress();
        super.onFailure(call, t);
    }

    @Override
    public void onResponse(Call<BaseModelIM<String>> call, Response<BaseModelIM<String>> response) {
        dismissProgress();
        super.onResponse(call, response);
    }

    @Override
    public void onSuccess(String result) {
        activity.onModifySuccess();
    }

    @Override
    public void onReqFailure(String code, String info, String t) {
        ToastUtils.showCenterMessage(activity, info, Toast.LENGTH_SHORT);
    }
}
