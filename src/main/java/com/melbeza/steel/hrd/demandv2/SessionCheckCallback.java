/*
 * Handles the answer of a session check started by SecurityVerifyRunnable. A "true" string starts
 * verification. Otherwise the first attempt falls back to checkCompanyNameAndSubmit, while a retry
 * hides progress and pushes the session id with the contact phone. Every path removes the call
 * from the host's pendingCalls.
 */
package com.melbeza.steel.hrd.demandv2;

import android.text.TextUtils;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import retrofit2.Call;

class SessionCheckCallback extends ResultCallback<BaseModelIM<String>, String> {
    final SecurityVerifyRunnable owner;
    final Call call;
    SessionCheckCallback(SecurityVerifyRunnable owner, Call call) {
        this.owner = owner;
        this.call = call;
    }

    @Override
    public void onFail(String code, String msg) {
        // Only a first attempt falls back after a failure; a retry makes no further call here.
        if (!owner.retry) {
            owner.host.checkCompanyNameAndSubmit();
        }
        super.onFail(code, msg);
        owner.host.pendingCalls.remove(call);
    }

    @Override
    public void onSuccess(String result) {

        // parseBoolean ignores case, so "TRUE" counts as true, while any other text, such as "1",
        // counts as false.
        if (!TextUtils.isEmpty(result)
                && Boolean.valueOf(Boolean.parseBoolean(result))) {//返回true，开始验证
            owner.host.startVerification();
            owner.host.pendingCalls.remove(call);
            return;
        } else if (!owner.retry) {
            owner.host.checkCompanyNameAndSubmit();
        } else {
            owner.host.view.hideProgress();
            String sessionId = owner.host.demandOrderForm.getSessionId();
            // A missing session id is sent as an empty string.
            if (TextUtils.isEmpty(sessionId)) {
                sessionId = "";
            }
            owner.host.pushOrderCode(sessionId, owner.host.demandOrderForm.getContactTel());
        }

        owner.host.pendingCalls.remove(call);
    }
}
