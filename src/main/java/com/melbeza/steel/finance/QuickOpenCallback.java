/*
 * Handles the quick-open reply for CreditSaleQuickOpenActivity, always dismissing the progress
 * dialog first. A success whose data is true finishes the activity and toasts. Any other body
 * toasts the server message, or a generic error when that message is empty. Transport failures
 * toast a network or server error.
 */
package com.melbeza.steel.finance;

import android.text.TextUtils;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class QuickOpenCallback implements Callback<BaseModelIM> {
    final CreditSaleQuickOpenActivity activity;

    QuickOpenCallback(CreditSaleQuickOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BaseModelIM> call,  Response<BaseModelIM> response) {
        activity.progressDialog.dismiss();
        if (response.isSuccessful()) {
            BaseModelIM modelIM = response.body();
            // A successful HTTP response with a null body shows no toast at all.
            if (modelIM != null) {
                // getData is cast to Boolean. Null data counts as not opened because
                // Boolean.TRUE.equals(null) is false.
                Boolean result = (Boolean) modelIM.getData();
                if (modelIM.isSuccess() && Boolean.TRUE.equals(result)) {
                    activity.finish();
                    ToastUtils.showToastOnce(activity, "开通成功");
                } else {
                    String msg = modelIM.getMsg();
                    ToastUtils.showToastOnce(activity, TextUtils.isEmpty(msg) ? "系统异常" : msg);
                }
            }
        } else {
            // A non-2xx HTTP status gets the generic system error without reading the error body.
            ToastUtils.showToastOnce(activity, "系统异常");
        }
    }

    @Override
    public void onFailure(Call<BaseModelIM> call, Throwable throwable) {
        activity.progressDialog.dismiss();
        // Timeouts, connection errors and any unlisted throwable all get the network message. Only
        // JsonParseException gets the server message.
        if (throwable instanceof SocketTimeoutException) {
            activity.showToast("网络异常,请稍候再试");
        } else if (throwable instanceof ConnectException) {
            activity.showToast("网络异常,请稍候再试");
        } else if (throwable instanceof com.google.gson.JsonParseException) {
            activity.showToast("服务器异常,请稍候再试");
        } else {
            activity.showToast("网络异常,请稍候再试");
        }
    }
}
