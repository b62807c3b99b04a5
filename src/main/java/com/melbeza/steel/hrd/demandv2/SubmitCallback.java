/*
 * Callback for the order submission. Both outcomes hide progress and remove the call from the
 * presenter's tracked calls. Success applies a non-empty returned order code to the selected
 * product's type, and failure applies "4" only when it carries a message.
 */
package com.melbeza.steel.hrd.demandv2;

import android.text.TextUtils;

import com.melbeza.steel.libutils.net.SimpleResultCallback;

import retrofit2.Call;

class SubmitCallback extends SimpleResultCallback<String> {
    final DemandOrderPresenter owner;
    final Call call;

    SubmitCallback(DemandOrderPresenter owner, Call call) {
        this.owner = owner;
        this.call = call;
    }

    @Override
    public void onFail(String code, String msg) {
        super.onFail(code, msg);
        owner.view.hideProgress();
        // A failure with an empty message leaves the type unchanged.
        if (!TextUtils.isEmpty(msg)) {
            DemandOrderPresenter.applySelectedProductType(owner, "4");
        }
        DemandOrderPresenter.removePendingCall(owner, call);
    }

    @Override
    public void onSuccess(String orderCode) {
        owner.view.hideProgress();
        if (!TextUtils.isEmpty(orderCode)) {
            DemandOrderPresenter.applySelectedProductType(owner, orderCode);
        }
        DemandOrderPresenter.removePendingCall(owner, call);
    }
}
