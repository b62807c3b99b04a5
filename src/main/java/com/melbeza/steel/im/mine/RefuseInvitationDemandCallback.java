/*
 * Handles the request for the demand details shown in RefuseInvitationActivity. Every response
 * dismisses the activity's progress helper before the base class dispatches it. A transport
 * failure dismisses it only when the call was not cancelled, and the base class handles it in both
 * cases. Success shows the demand info, and status "3000" shows the server message in a result
 * dialog. onFail calls handleSubmitFailure with true, and other request failures call it with
 * false.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.im.model.RefuseInvitationDemandInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

import retrofit2.Call;
import retrofit2.Response;

class RefuseInvitationDemandCallback extends SimpleResultCallback<RefuseInvitationDemandInfo> {

    final RefuseInvitationActivity activity;

    RefuseInvitationDemandCallback(RefuseInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RefuseInvitationDemandInfo info) {
        RefuseInvitationActivity.showDemandInfo(activity, info);
    }

    @Override
    public void onFailure(Call<BaseModelIM<RefuseInvitationDemandInfo>> call, Throwable t) {
        if (!call.isCanceled()) {
            activity.progressHelper.dismiss();
        }
        // The base class still receives cancelled failures; only the dismiss is skipped for them.
        super.onFailure(call, t);
    }

    @Override
    public void onResponse(Call<BaseModelIM<RefuseInvitationDemandInfo>> call,
                           Response<BaseModelIM<RefuseInvitationDemandInfo>> response) {
        activity.progressHelper.dismiss();
        super.onResponse(call, response);
    }

    @Override
    public void onFail(String msg, RefuseInvitationDemandInfo info) {
        RefuseInvitationActivity.handleSubmitFailure(activity, true);
    }

    @Override
    public void onReqFailure(String status, String msg, RefuseInvitationDemandInfo info) {
        if ("3000".equals(status)) {
            activity.showResultDialog(null, msg, true);
        } else {
            RefuseInvitationActivity.handleSubmitFailure(activity, false);
        }
    }
}
