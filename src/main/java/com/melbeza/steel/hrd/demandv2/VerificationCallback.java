/*
 * Receives the verification UI's outcome for the order presenter; a back press and every result
 * hide progress. Status 0 shows the no-data state. Status 1 stores the session ID on the order
 * form; a logged-in user then goes on to the company-name check and submit, and otherwise an order
 * code is pushed to the contact phone using that session ID. Any other status does nothing more.
 */
package com.melbeza.steel.hrd.demandv2;

import android.text.TextUtils;

import com.alibaba.verificationsdk.ui.IActivityCallback;
import com.melbeza.steel.libutils.utils.AccountHelper;

import java.util.Map;

class VerificationCallback implements IActivityCallback {

    final DemandOrderPresenter owner;

    @Override
    public void onNotifyBackPressed() {
        this.owner.view.hideProgress();
    }

    VerificationCallback(DemandOrderPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int status, Map<String, String> map) {
        this.owner.view.hideProgress();

        if (status == 0) {
            this.owner.view.hideProgress();
            this.owner.view.showNoData();
        } else if (status == 1) {
            this.owner.demandOrderForm.setSessionId(map.get("sessionID"));
            if (!TextUtils.isEmpty(AccountHelper.getInstance(this.owner.activity.getApplication()).getUserId())) {
                this.owner.checkCompanyNameAndSubmit();
            } else {
                String sessionId = map.get("sessionID");
                // A missing session ID is sent as an empty string instead of null.
                if (sessionId == null) sessionId = "";
                this.owner.pushOrderCode(sessionId, this.owner.demandOrderForm.getContactTel());
            }
        }
    }


}
