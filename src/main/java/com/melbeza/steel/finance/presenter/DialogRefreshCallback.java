/*
 * Releases the presenter's tracked call and dialog when the request ends. On success it then
 * triggers a cancelable auth status refresh with no callback. onFail runs the base NetCallback
 * handling first; onReqFailure is not overridden.
 */
package com.melbeza.steel.finance.presenter;

import android.app.Dialog;

import com.melbeza.steel.libutils.net.NetCallback;

import retrofit2.Call;

class DialogRefreshCallback extends NetCallback<Object> {
    final BuyerAuthPresenterImpl presenter;
    final Call call;
    final Dialog dialog;

    DialogRefreshCallback(BuyerAuthPresenterImpl presenter, Call call, Dialog dialog) {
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
