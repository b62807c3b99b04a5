/*
 * Handles the reply to submitting a refusal from RefuseInvitationActivity. Every response
 * dismisses the progress helper before the base class dispatches it; a transport failure dismisses
 * it only if the call was not cancelled. Success shows a toast and finishes the activity, first
 * setting RESULT_OK with has_choose_area when an area was chosen. Status "3000" shows the server
 * message in a result dialog with true, and status "3001" shows a fixed refusal-limit message with
 * false. Other statuses go to the base class.
 */
package com.melbeza.steel.im.mine;

import android.app.Activity;
import android.content.Intent;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

class RefuseInvitationSubmitCallback extends SimpleResultCallback<Object> {

    final RefuseInvitationActivity activity;

    RefuseInvitationSubmitCallback(RefuseInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BaseModelIM<Object>> call, Throwable t) {
        if (!call.isCanceled()) {
            activity.progressHelper.dismiss();
        }
        super.onFailure(call, t);
    }

    @Override
    public void onReqFailure(String status, String msg, Object result) {
        if ("3000".equals(status)) {
            activity.showResultDialog(null, msg, true);
        } else if ("3001".equals(status)) {
            String message = "品名，材质，企业的拒绝数量已达到上线，可在 我的 > 设置 > 报价设置 中进行调整";
            activity.showResultDialog("提交失败", message, false);
        } else {
            super.onReqFailure(status, msg, result);
        }
    }

    @Override
    public void onResponse(Call<BaseModelIM<Object>> call, Response<BaseModelIM<Object>> response) {
        activity.progressHelper.dismiss();
        super.onResponse(call, response);
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtils.showToastOnce(activity, "提交成功");
        // When no area was chosen, no result is set here before finish.
        if (activity.hasChooseArea) {
            Intent data = new Intent();
            data.putExtra("has_choose_area", activity.hasChooseArea);
            activity.setResult(Activity.RESULT_OK, data);
        }
        activity.finish();
    }
}
