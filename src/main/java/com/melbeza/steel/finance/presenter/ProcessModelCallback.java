/*
 * Applies a fetched auth process model to the presenter and acts on its business status, releasing
 * the dialog and tracked call first on every path. On either kind of failure it calls the
 * callback's onFinished. When dismissOnFail is set, it also shows a retry view whose listener
 * re-runs the cancelable status refresh with the same callback. Success never calls onFinished.
 */
package com.melbeza.steel.finance.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.melbeza.steel.finance.model.BuyerAuthProcessModel;
import com.melbeza.steel.libutils.net.NetCallback;

import retrofit2.Call;

class ProcessModelCallback extends NetCallback<BuyerAuthProcessModel> {
    /**
     * Decides whether a failure shows the retry view; the dialog is dismissed either way.
     */
    final boolean dismissOnFail;
    final BuyerAuthPresenterImpl.AuthCallback callback;
    final BuyerAuthPresenterImpl presenter;
    final Call call;
    final Dialog dialog;

    ProcessModelCallback(BuyerAuthPresenterImpl presenter, Dialog dialog, Call call, BuyerAuthPresenterImpl.AuthCallback callback, boolean dismissOnFail) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.call = call;
        this.callback = callback;
        this.dismissOnFail = dismissOnFail;
    }

    @Override
    public void onSuccess(BuyerAuthProcessModel result) {
        presenter.dismissDialog(dialog);
        presenter.removeCall(call);
        // A null body leaves the presenter's model and form untouched.
        if (result == null) {
            return;
        }
        presenter.processModel = result;
        // presenter.form is dereferenced without a check, so it must already exist.
        presenter.form.companyName = result.getCompanyName();
        String authBizStatus = result.getAuthBizStatus();
        // The failure check comes first, so a PROCESS status with two failed attempts still shows
        // failure. PROCESS alone starts polling, and FINISH calls onAuthSuccess only when the
        // result status is SUCCESS. Any other status only stores the model and the company name.
        if (TextUtils.equals(authBizStatus, "INIT") || result.getAuthFailedCount() >= 2) {
            presenter.showAuthFailed();
        } else if (TextUtils.equals(authBizStatus, "PROCESS")) {
            presenter.startPolling();
        } else if (TextUtils.equals(authBizStatus, "FINISH")) {
            if (TextUtils.equals(result.getAuthResultStatus(), "SUCCESS")) {
                presenter.onAuthSuccess();
            } else {
                presenter.showAuthFailed();
            }
        }
    }

    @Override
    public void onFail(String errorCode, BuyerAuthProcessModel result) {
        presenter.dismissDialog(dialog);
        presenter.removeCall(call);
        if (this.callback != null) {
            this.callback.onFinished();
        }

        if (presenter.view != null && dismissOnFail) {
            // Action 1 marks a general failure; both retry listeners reload the same way.
            presenter.view.showErrorWithRetry(1, new ReloadAfterFailListener(this), "");
        }
    }

    @Override
    public void onReqFailure(String errorCode, String message, BuyerAuthProcessModel result) {
        presenter.dismissDialog(dialog);
        presenter.removeCall(call);
        if (this.callback != null) {
            this.callback.onFinished();
        }

        if (presenter.view != null && dismissOnFail) {
            // Action 2 marks a request failure reported by the server.
            presenter.view.showErrorWithRetry(2, new ReloadAfterReqFailListener(this), "");
        }
    }
}
