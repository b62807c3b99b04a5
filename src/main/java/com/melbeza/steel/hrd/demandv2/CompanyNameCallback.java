/*
 * Handles the reply to a company name request for the demand order presenter. A non-empty name is
 * stored on the form and the presenter reloads its data; an empty one hides progress and ends
 * loading. Every path removes this call from the presenter's pending calls.
 */
package com.melbeza.steel.hrd.demandv2;

import android.text.TextUtils;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import retrofit2.Call;

class CompanyNameCallback extends ResultCallback<BaseModelIM<String>, String> {
  final DemandOrderPresenter owner;
  final Call call;

  CompanyNameCallback(DemandOrderPresenter owner, Call call) {
    this.owner = owner;
    this.call = call;
  }

  @Override
  public void onReqFailure(String code, String msg, String type) {
    owner.view.hideProgress();
    // Only an empty, non-null type ends quietly. A null type goes to onFail.
    if (type != null && type.length() == 0) {
      owner.setLoading(false);
      DemandOrderPresenter.removePendingCall(owner, call);
    } else {
      // Passes msg and type as onFail's code and result arguments, so onFail hides progress again
      // and drops the call.
      onFail(msg, type);
    }
  }

  @Override
  public void onFail(String code, String result) {
    super.onFail(code, result);
    owner.view.hideProgress();
    DemandOrderPresenter.removePendingCall(owner, call);
  }

  @Override
  public void onSuccess(String result) {
    if (TextUtils.isEmpty(result)) {
      owner.view.hideProgress();
      owner.setLoading(false);
    } else {
      owner.demandOrderForm.setCompanyName(result);
      // Progress is not hidden on this path, unlike the empty-name case.
      owner.loadData();
    }

    DemandOrderPresenter.removePendingCall(owner, call);
  }
}
