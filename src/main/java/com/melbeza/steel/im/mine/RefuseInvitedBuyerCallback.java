/*
 * Handles the refused-company list response for RefuseInvitedBuyerActivity. Success appends the
 * returned companies to the activity's list and refreshes the adapter. Both failure callbacks
 * dismiss the loading view and show the network error. Each callback returns early once the page
 * is destroyed.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.model.RejectCompanyInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.List;

class RefuseInvitedBuyerCallback extends ResultCallback<BaseModelIM<List<RejectCompanyInfo>>, List<RejectCompanyInfo>> {
    final RefuseInvitedBuyerActivity activity;
    RefuseInvitedBuyerCallback(RefuseInvitedBuyerActivity refuseInvitedBuyerActivity) {
        this.activity = refuseInvitedBuyerActivity;
    }

    @Override // com.melbeza.steel.libutils.net.ResultCallback
    public void onFail(String msg, List<RejectCompanyInfo> list) {
        // Skips all view work once the page is destroyed, since its views may no longer be usable.
        if (this.activity.isPageDestroyed()) {
            return;
        }
        this.activity.loadingView.dismiss();
        // The error view is made visible only if it was gone.
        if (this.activity.errorView.getVisibility() == View.GONE) {
            this.activity.errorView.setVisibility(View.VISIBLE);
        }
        this.activity.errorView.showNetError();
    }

    @Override // com.melbeza.steel.libutils.net.ResultCallback
    public void onSuccess(List<RejectCompanyInfo> list) {
        if (this.activity.isPageDestroyed()) {
            return;
        }
        this.activity.loadingView.dismiss();
        // A null list leaves the data untouched; items are appended rather than replaced, so
        // repeated successes add up.
        if (list != null) {
            this.activity.companyList.addAll(list);
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override // com.melbeza.steel.libutils.net.ResultCallback
    public void onReqFailure(String status, String msg, List<RejectCompanyInfo> list) {
        if (this.activity.isPageDestroyed()) {
            return;
        }
        this.activity.loadingView.dismiss();
        if (this.activity.errorView.getVisibility() == View.GONE) {
            this.activity.errorView.setVisibility(View.VISIBLE);
        }
        this.activity.errorView.showNetError();
    }
}
