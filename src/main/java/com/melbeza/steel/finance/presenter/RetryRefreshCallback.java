/*
 * On success it releases the tracked call and dialog, then refreshes the auth status cancelably
 * with no callback. onFail runs the base handling first and then releases both. onReqFailure keeps
 * the base NetCallback behavior because it is not overridden.
 */
package com.melbeza.steel.finance.presenter;

import android.app.Dialog;

import com.melbeza.steel.libutils.net.NetCallback;

import retrofit2.Call;

class RetryRefreshCallback extends NetCallback<Object> {
    final BuyerAuthPresenterImpl presenter;
    final Call call;
    final Dialog dialog;

    RetryRefreshCallback(BuyerAuthPresenterImpl presenter, Call call, Dialog dialog) {
        this.presenter = presenter;
        this.call = call;
        this.dialog = dialog;
    }

    @Override
    public void onFail(String errorCode, Object result) {
        super.onFail(errorCode, result);
        presenter.removeCall(call);
        presenter.dismissDialog(dialog);
    }

    @Override
    public void onSuccess(Object result) {
        presenter.removeCall(call);
        presenter.dismissDialog(dialog);
        presenter.refreshAuthStatus(true, null);
    }
}
