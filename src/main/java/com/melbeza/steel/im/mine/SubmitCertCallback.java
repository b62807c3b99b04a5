/*
 * Network callback for a certificate submission made from a BaseCertFragment. It keeps the
 * progress dialog, the refresh flag, the entered text and the submitted call. A reply and its
 * message go back to the fragment. A failure closes the dialog and, unless the call was canceled,
 * shows a toast.
 */
package com.melbeza.steel.im.mine;

import android.app.Dialog;

import com.melbeza.steel.R;
import com.melbeza.steel.im.model.SubmitCertResult;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;

import retrofit2.Call;

class SubmitCertCallback extends ResultCallback<BaseModelIM<SubmitCertResult>, SubmitCertResult> {
    final BaseCertFragment owner;
    final Dialog dialog;
    final boolean refreshOnSuccess;
    final String inputText;
    final Call call;

    SubmitCertCallback(BaseCertFragment owner, Dialog dialog, boolean refreshOnSuccess, String inputText, Call call) {
        this.owner = owner;
        this.dialog = dialog;
        this.refreshOnSuccess = refreshOnSuccess;
        this.inputText = inputText;
        this.call = call;
    }

    /**
     * Left empty: the reply is handled in onSuccessMsg, which also receives the server message.
     */
    @Override
    public void onSuccess(SubmitCertResult result) {

    }

    @Override
    public void onSuccessMsg(SubmitCertResult result, String msg) {
        owner.handleResultDelayed(result, dialog, refreshOnSuccess, inputText, msg);
    }

    @Override
    public void onFailure(Call<BaseModelIM<SubmitCertResult>> call, Throwable t) {
        // The dialog is dismissed before the cancel check, so a canceled request still closes it,
        // just without a toast.
        DialogUtils.dismiss(dialog);
        if (call.isCanceled()) {
            return;
        }
        owner.showToast(R.string.network_exception_and_try_again_later);
    }

    @Override
    public void onFail(String msg, SubmitCertResult data) {
        DialogUtils.dismiss(dialog);
        // The stored call is checked here, because this method receives no call argument.
        if (call.isCanceled()) {
            return;
        }
        owner.showToast(R.string.submit_failure_and_try_again_later);
    }
}
