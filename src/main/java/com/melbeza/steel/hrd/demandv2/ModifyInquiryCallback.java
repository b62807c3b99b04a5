/*
 * Handles the modify-inquiry submit. Success hides progress and reports a submit success for the
 * form's existing id, with empty account id and login key and both flags false. Failure hides
 * progress and tracks a failure event. Both paths remove the call from pendingCalls.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

import retrofit2.Call;

class ModifyInquiryCallback extends SimpleResultCallback<String> {
    final DemandOrderPresenter presenter;
    final Call call;

    ModifyInquiryCallback(DemandOrderPresenter demandOrderPresenter, Call call) {
        this.presenter = demandOrderPresenter;
        this.call = call;
    }

    @Override
    public void onFail(String msg, String data) {
        // The base class handles the failure message first, then the cleanup below runs.
        super.onFail(msg, data);
        this.presenter.pendingCalls.remove(this.call);
        this.presenter.view.hideProgress();
        UmengTracker.trackEvent("修改询价单-提交失败");
    }

    @Override
    public void onSuccess(String data) {
        this.presenter.view.hideProgress();
        DemandOrderPresenter demandOrderPresenter = this.presenter;
        demandOrderPresenter.onSubmitSuccess(demandOrderPresenter.demandOrderForm.getId(), "", "", false, false);
        this.presenter.pendingCalls.remove(this.call);
    }

    @Override
    public boolean showSuccessfulMsg() {
        // Returns true to the base callback's showSuccessfulMsg query.
        return true;
    }
}
