/*
 * Handles the company account request for SmallAuthenticationFragment by writing straight into the
 * fragment's fields: it closes the loading helper, then shows either the content layout with the
 * account data or the error view. A null payload on success and a request-level failure both show
 * the response error state, while a transport failure shows the network error state.
 */
package com.melbeza.steel.finance;

import android.view.View;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.order.model.CompanyAccountInfo;

class CompanyAccountCallback extends ResultCallback<BaseModelIM<CompanyAccountInfo>, CompanyAccountInfo> {

    final SmallAuthenticationFragment fragment;

    CompanyAccountCallback(SmallAuthenticationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CompanyAccountInfo data) {
        // Skips all view work when the host activity is finishing; with no activity attached the
        // check passes and the views are still updated.
        if (fragment.getActivity() != null && fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.loadingHelper.dismiss();
        fragment.contentLayout.setVisibility(View.VISIBLE);
        fragment.errorView.setVisibility(View.GONE);
        // The account is stored on the fragment before it is displayed, so later code can read
        // accountInfo; a null payload leaves the previous value in place.
        if (data != null ) {
            fragment.accountInfo = data;
            fragment.showAccountInfo(data);
        } else {
            fragment.contentLayout.setVisibility(View.GONE);
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.errorView.showRepError();
        }
    }

    @Override
    public void onFail(String json, CompanyAccountInfo data) {
        if (fragment.getActivity() != null && fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.contentLayout.setVisibility(View.GONE);
        fragment.errorView.setVisibility(View.VISIBLE);
        fragment.errorView.showNetError();
        fragment.loadingHelper.dismiss();
        super.onFail(json, data);
    }

    @Override
    public void onReqFailure(String code, String msg, CompanyAccountInfo data) {
        if (fragment.getActivity() != null && fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.contentLayout.setVisibility(View.GONE);
        fragment.errorView.setVisibility(View.VISIBLE);
        fragment.errorView.showRepError();
        fragment.loadingHelper.dismiss();
        super.onReqFailure(code, msg, data);
    }
}
