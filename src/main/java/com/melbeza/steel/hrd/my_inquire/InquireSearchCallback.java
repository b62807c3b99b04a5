/*
 * Passes one page of the search activity's inquiry request to InquireListSearchActivity, clearing
 * its pendingCall when a response or failure arrives.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.hrd.my_inquire.model.GetMyInquiresResult;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import retrofit2.Call;
import retrofit2.Response;

class InquireSearchCallback extends ResultCallback<BaseModelIM<GetMyInquiresResult>, GetMyInquiresResult> {
    final InquireListSearchActivity activity;
    final int page;

    InquireSearchCallback(InquireListSearchActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(GetMyInquiresResult result) {
        activity.handleResult(page, result);
    }

    @Override
    public void onFailure(Call<BaseModelIM<GetMyInquiresResult>> call, Throwable t) {
        activity.pendingCall = null;
        // Cancellation is handled quietly, with no error shown. updateFooter gets
        // Integer.MAX_VALUE as the total, so the footer is reset rather than ended.
        if (call.isCanceled()) {
            activity.updateFooter(page, Integer.MAX_VALUE);
            return;
        }
        super.onFailure(call, t);
    }

    @Override
    public void onResponse(Call<BaseModelIM<GetMyInquiresResult>> call, Response<BaseModelIM<GetMyInquiresResult>> response) {
        activity.pendingCall = null;
        super.onResponse(call, response);
    }

    @Override
    public void onReqFailure(String req, String errMsg, GetMyInquiresResult result) {
        // Failures reported by the server pass true and onFail passes false, so handleError can
        // choose the message.
        activity.handleError(page, true);
    }

    @Override
    public void onFail(String req, GetMyInquiresResult result) {
        activity.handleError(page, false);
    }
}
