/*
 * Handles the response to a demand-order submit call. A non-null result saves the receive address,
 * hides progress, tracks a new registration and passes the result to the presenter's
 * onSubmitSuccess. A null result is shown as a submit failure. Every path, success or failure,
 * removes this call from the presenter's pendingCalls.
 */
package com.melbeza.steel.hrd.demandv2;

import android.text.TextUtils;

import com.melbeza.steel.hrd.demand.model.DemandOrderCommitRModel;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.AccountHelper;

import java.util.HashMap;

import retrofit2.Call;

class CommitDemandCallback extends ResultCallback<BaseModelIM<DemandOrderCommitRModel>, DemandOrderCommitRModel> {
    final DemandOrderPresenter presenter;
    final Call call;

    CommitDemandCallback(DemandOrderPresenter demandOrderPresenter, Call call) {
        this.presenter = demandOrderPresenter;
        this.call = call;
    }

    @Override
    public void onSuccess(DemandOrderCommitRModel model) {
        if (model != null) {
            // The address is stored as province, city and area joined by "/" under the presenter's
            // receiveAddrKey, e.g. "P/C/A". A null part is written as the text "null".
            PreferenceStore.getDefaultInstanceCompat(this.presenter.activity).putString(this.presenter.receiveAddrKey, this.presenter.demandOrderForm.getProvince() + "/" + this.presenter.demandOrderForm.getCity() + "/" + this.presenter.demandOrderForm.getArea());
            this.presenter.view.hideProgress();
            // The new-registration event fires only when a login key came back and the result is
            // flagged as a new register. The stored A/B test tag is appended to the event name, or
            // nothing if no tag is stored.
            if (!TextUtils.isEmpty(model.getLoginkey()) && model.isNewRegister()) {
                String testTag = PreferenceStore.getInstance(this.presenter.activity).getString("LOGIN_OR_AB_TEST", "");
                HashMap hashMap = new HashMap();
                hashMap.put("member_id", model.getAccountId());
                UmengTracker.trackEventWithParams("新注册用户" + testTag, hashMap);
            }
            // The last argument is true when no user id is stored yet for this application.
            this.presenter.onSubmitSuccess(model.getDemandId(), model.getAccountId(), model.getLoginkey(), model.getShowWelfare(), TextUtils.isEmpty(AccountHelper.getInstance(this.presenter.activity.getApplication()).getUserId()));
        } else {
            this.presenter.view.hideProgress();
            this.presenter.view.onSubmitFail();
        }
        this.presenter.pendingCalls.remove(this.call);
    }

    @Override
    public void onFail(String msg, DemandOrderCommitRModel model) {
        this.presenter.view.hideProgress();
        this.presenter.pendingCalls.remove(this.call);
        // The company check comes first, and only its failure also reopens the company supplement.
        // Passing both checks falls through to the default failure handling.
        if (model != null) {
            if (!model.isCompanyLegalWords()) {
                this.presenter.setLoading(false);
                this.presenter.view.refreshView();
                return;
            } else if (!model.isLegalWords()) {
                this.presenter.view.refreshView();
                return;
            } else {
                // Only this branch and the null-model path below hand the failure to the base
                // class; the two check branches return after refreshing the view.
                super.onFail(msg, model);
                return;
            }
        }
        super.onFail(msg, model);
    }
}
