/*
 * Passes the result of one presenter request back to its presenter. On success or failure it hides
 * the progress view and hands its own call to removePendingCall. A non-empty success string is
 * applied as the selected product type. A failure that carries a message applies the fixed value
 * "4" instead.
 */
package com.melbeza.steel.hrd.demandv2;

import android.text.TextUtils;

import com.melbeza.steel.libutils.net.SimpleResultCallback;

import retrofit2.Call;

class DemandRequestCallback extends SimpleResultCallback<String> {
    final DemandOrderPresenter host;
    final Call call;

    DemandRequestCallback(DemandOrderPresenter host, Call call) {
        this.host = host;
        this.call = call;
    }

    @Override
    public void onFail(String errorId, String errorMessage) {
        super.onFail(errorId, errorMessage);
        host.view.hideProgress();
        if (!TextUtils.isEmpty(errorMessage)) {
            DemandOrderPresenter.applySelectedProductType(host, "4");
        }
        DemandOrderPresenter.removePendingCall(host, call);
    }

    @Override
    public void onSuccess(String done) {
        host.view.hideProgress();
        if (!TextUtils.isEmpty(done)) {
            DemandOrderPresenter.applySelectedProductType(host, done);
        }
        DemandOrderPresenter.removePendingCall(host, call);
    }
}
