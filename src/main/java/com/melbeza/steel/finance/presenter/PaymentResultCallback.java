/*
 * Handles the result of the payment amount submission, and every path first dismisses the dialog
 * and releases the tracked call. On success the presenter's process model is marked DEALING and
 * polling starts before the callback is notified. A request failure is mapped by its error code to
 * a step state or the limit dialog, and any other code goes to the base handling.
 */
package com.melbeza.steel.finance.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.steel.libutils.net.NetCallback;

import retrofit2.Call;

class PaymentResultCallback extends NetCallback<Boolean> {
    final BuyerAuthPresenterImpl presenter;
    final Dialog dialog;
    final Call call;
    final IWxCallback callback;

    PaymentResultCallback(BuyerAuthPresenterImpl presenter, Dialog dialog, Call call, IWxCallback callback) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Boolean result) {
        presenter.dismissDialog(dialog);
        presenter.removeCall(this.call);
        // The status is set locally before polling starts, so the model reads DEALING without
        // waiting for the server's next response.
        presenter.processModel.setAuthTransStatus("DEALING");
        presenter.startPolling();
        if (this.callback != null) {
            this.callback.onSuccess();
        }
    }

    @Override
    public void onReqFailure(String errorCode, String message, Boolean result) {
        presenter.dismissDialog(dialog);
        presenter.removeCall(this.call);
        // Codes 21 and 22 set step states 4 and 8 and pass the parsed code with an empty message
        // to the callback; code 13 shows the limit dialog and does not notify the callback.
        if (TextUtils.equals(errorCode, "21")) {
            presenter.formView.setStepState(4);
            if (this.callback != null) {
                this.callback.onError(Integer.parseInt(errorCode), "");
            }
        } else if (TextUtils.equals(errorCode, "22")) {
            presenter.formView.setStepState(8);
            if (this.callback != null) {
                this.callback.onError(Integer.parseInt(errorCode), "");
            }
        } else if (TextUtils.equals(errorCode, "13")) {
            presenter.formView.showAuthLimitDialog();
        } else {
            super.onReqFailure(errorCode, message, result);
        }
    }

    @Override
    public void onFail(String errorCode, Boolean result) {
        super.onFail(errorCode, result);
        presenter.dismissDialog(dialog);
        presenter.removeCall(this.call);
    }
}
