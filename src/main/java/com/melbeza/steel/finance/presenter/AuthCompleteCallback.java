/*
 * Receives the result of the presenter's request. Every outcome first dismisses the dialog and
 * drops the call from the presenter's tracking. Success then calls onAuthSuccess, and a request
 * failure goes to handleRequestError tagged with the fund-verification URL. onFail runs the base
 * NetCallback handling first, while onReqFailure replaces it entirely.
 */
package com.melbeza.steel.finance.presenter;

import android.app.Dialog;

import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.libutils.net.NetCallback;

import retrofit2.Call;

class AuthCompleteCallback extends NetCallback<Object> {
    final BuyerAuthPresenterImpl presenter;
    final Call call;
    final Dialog dialog;

    AuthCompleteCallback(BuyerAuthPresenterImpl presenter, Call call, Dialog dialog) {
        this.presenter = presenter;
        this.call = call;
        this.dialog = dialog;
    }

    @Override
    public void onFail(String errorCode, Object result) {
        super.onFail(errorCode, result);
        presenter.dismissDialog(dialog);
        presenter.removeCall(call);
    }

    @Override
    public void onReqFailure(String errorCode, String message, Object result) {
        presenter.removeCall(call);
        presenter.dismissDialog(dialog);
        presenter.handleRequestError(ApiEndpoints.BUYER_AUTH_VERIFY_TRANS_FUND_URL, errorCode, message, result);
    }

    @Override
    public void onSuccess(Object result) {
        presenter.removeCall(call);
        presenter.dismissDialog(dialog);
        presenter.onAuthSuccess();
    }
}
